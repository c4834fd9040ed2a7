/*
 * Lists chapters as rows that show each chapter's number on a card, coloured with an entry picked
 * at random from the androidcolors resource array. The colour array and the typeface from the
 * fonts asset are loaded once in the constructor. Every bind then shares them.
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
import com.tordarix.antonyms_synonyms_onewordsubstitution.model.Chapter_DTO;

import java.util.List;
import java.util.Random;

public class ChapterList_Adapter extends RecyclerView.Adapter<ChapterList_Adapter.MyViewHolder> {

    private List<Chapter_DTO> chapterList;
    private Activity mcontext;
    Typeface typeface;

    int[] colorArray=null;

    private Animation.AnimationListener animationListener =
            new Animation.AnimationListener(){

                @Override
                public void onAnimationStart(Animation animation) {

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
            card_view       = view.findViewById(R.id.card_view);
            root            = view.findViewById(R.id.chapterlist_root);
        }
    }


    public ChapterList_Adapter(Activity mcontext, List<Chapter_DTO> chapterList) {
        this.chapterList = chapterList;
        this.mcontext   = mcontext;
        // Loading both here means the resource array and the font asset are read once, not once
        // per row.
        colorArray      =   mcontext.getResources().getIntArray(R.array.androidcolors);
        typeface        = Typeface.createFromAsset(this.mcontext.getAssets(), "fonts/baskvl.ttf");
    }


    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chapter_list_row, parent, false);
        return new MyViewHolder(itemView);
    }


    public void onBindViewHolder(MyViewHolder holder, int position) {

        // On every bind, the shared typeface is handed to CommonFunction.setFont along with the
        // row root.
        CommonFunction.setFont(holder.root, typeface);

        Chapter_DTO dto = chapterList.get(position);
        holder.ChapterName.setText(dto.getChapter_Number());

        // A new random index is drawn on every bind, so a row can change colour each time it is
        // rebound. With five colours, nextInt(5) returns 0 to 4. An empty array makes nextInt
        // throw IllegalArgumentException.
        int idx = new Random().nextInt(colorArray.length);
        int randomcolor = colorArray[idx];

        holder.card_view.setBackgroundColor(randomcolor);

    }

    @Override
    public int getItemCount() {
        return chapterList.size();
    }
}
