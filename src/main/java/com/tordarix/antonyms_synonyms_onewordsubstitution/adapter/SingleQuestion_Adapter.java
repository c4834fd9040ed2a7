/*
 * Shows a numbered list of questions, each with an answer line built from the item's antonyms. The
 * answer is hidden or shown according to a flag stored on the item. A typeface is loaded once from
 * the fonts asset and handed, with each row root, to CommonFunction.setFont on every bind. The
 * show/hide button toggles the flag and redraws the whole list.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.antonyms_synonyms_onewordsubstitution.R;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.CommonFunction;
import com.tordarix.antonyms_synonyms_onewordsubstitution.model.AntonymSynonym_DTO;

import java.util.List;

public class SingleQuestion_Adapter  extends RecyclerView.Adapter<SingleQuestion_Adapter.MyViewHolder> {

    private Context mContext;
    private List<AntonymSynonym_DTO> questionList;
    Typeface typeface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView overflow;
        public TextView Question,Answer;
        public ImageView show_hide_btn;
        public ViewGroup root;

        public MyViewHolder(View view) {
            super(view);
            Question        = view.findViewById(R.id.Question);
            Answer          = view.findViewById(R.id.Answer);
            show_hide_btn   = view.findViewById(R.id.show_hide_btn);
            root            = view.findViewById(R.id.singleroot_row);
        }
    }


    public SingleQuestion_Adapter(Context mContext, List<AntonymSynonym_DTO> questionList) {
        this.mContext   = mContext;
        this.questionList = questionList;
        // The font asset is read once here and then shared by every row.
        typeface        = Typeface.createFromAsset(mContext.getAssets(), "fonts/baskvl.ttf");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.singlequestion_card, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        CommonFunction.setFont(holder.root, typeface);
        final AntonymSynonym_DTO question = questionList.get(position);

        // Numbering is 1-based from the adapter position, so the item at position 0 reads "1. "
        // followed by its word. The answer line starts with a fixed Hindi prefix.
        holder.Question.setText((position + 1)+". "+question.getWord());
        holder.Answer.setText("उत्तर: "+question.getAntonyms());

        // The state lives on the item, so a recycled holder shows the state of the item it is now
        // bound to.
        if (question.isAnswerVisible()) {
            holder.Answer.setVisibility(View.VISIBLE);
            holder.show_hide_btn.setBackgroundResource(R.drawable.hide1);
        } else {
            holder.show_hide_btn.setBackgroundResource(R.drawable.show1);
            holder.Answer.setVisibility(View.GONE);
        }

        holder.show_hide_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // The item is looked up by the position captured at bind time. Because
                // notifyDataSetChanged rebinds every row, each listener is replaced with one that
                // holds the current position.
                questionList.get(position).setAnswerVisible(!questionList.get(position).isAnswerVisible());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }
}
