/*
 * Lists topics by their Hindi names, using the same row layout and view ids as the chapter list.
 * The constructor loads the androidcolors array and the typeface from the fonts asset once. Each
 * bind passes the row root and the typeface to CommonFunction.setFont and then sets the topic
 * name.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordarix.antonyms_synonyms_onewordsubstitution.R;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.CommonFunction;
import com.tordarix.antonyms_synonyms_onewordsubstitution.model.Topic_DTO;

import java.util.List;

public class Topic_Adapter extends RecyclerView.Adapter<Topic_Adapter.MyViewHolder> {

    private List<Topic_DTO> topicList;
    private Activity mcontext;
    Typeface typeface;

    int[] colorArray=null;

    private Animation.AnimationListener animationListener =
            new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation  animation) {

                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                }
            };

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView ChapterName;
        private LinearLayout card_view;
        public ViewGroup root;

        public MyViewHolder(View view) {
            super(view);
            ChapterName     = view.findViewById(R.id.ChapterName);
            card_view    = view.findViewById(R.id.card_view);
            root            = view.findViewById(R.id.chapterlist_root);
        }
    }


    /**
     * Both resources are fetched through the activity when the adapter is constructed, so the font
     * asset is read once rather than once per row.
     */
    public Topic_Adapter(Activity mcontext, List<Topic_DTO> topicList) {
        this.topicList = topicList;
        this.mcontext = mcontext;
        colorArray    =   mcontext.getResources().getIntArray(R.array.androidcolors);
        typeface            = Typeface.createFromAsset(this.mcontext.getAssets(), "fonts/baskvl.ttf");
    }


    /**
     * This inflates chapter_list_row, so that layout must keep the ChapterName, card_view and
     * chapterlist_root ids that MyViewHolder looks up.
     */
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chapter_list_row, parent, false);
        return new MyViewHolder(itemView);
    }


    public void onBindViewHolder(MyViewHolder holder, int position) {

        CommonFunction.setFont(holder.root, typeface);
        Topic_DTO dto = topicList.get(position);
        // Only the Hindi topic name is shown, and this bind sets no card background colour.
        holder.ChapterName.setText(dto.getTopic_Name_Hindi());

    }

    @Override
    public int getItemCount() {
        // The count is read from the list passed to the constructor each time it is asked, so rows
        // follow that same list object.
        return topicList.size();
    }
}
