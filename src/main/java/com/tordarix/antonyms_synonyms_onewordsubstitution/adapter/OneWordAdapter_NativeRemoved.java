/*
 * Feeds a RecyclerView with a mixed list of one-word-substitution cards and banner-ad rows, and
 * each item names its own row kind through getViewType. Card rows show a label and the many-word
 * phrase. The one-word answer and its Hindi meaning are hidden or shown together, from a flag kept
 * on the item. Ad rows build and load their banner once, in the holder constructor, and are left
 * alone on bind. Tapping the show/hide button flips the item's flag and redraws the whole list.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tordarix.antonyms_synonyms_onewordsubstitution.R;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.CommonFunction;
import com.tordarix.antonyms_synonyms_onewordsubstitution.model.OneWord_DTO_New;

import java.util.List;

public class OneWordAdapter_NativeRemoved extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private final List<OneWord_DTO_New> mRecyclerViewItems;
    /**
     * These are the codes that each item's getViewType must return, because the create and bind
     * switches handle only these two.
     */
    public static final int ITEM_VIEW =1;
    public static final int AD_VIEW =2;


    /**
     * This holder is an inner class so it can use the outer mContext. It sets the unit id, then
     * the size, then calls loadAd, because the AdView needs its size before a request is made.
     */
    public class ViewHolderAdMob extends RecyclerView.ViewHolder {
        public FrameLayout topAddView_lout;
        public AdView Top_Ad;
        public ViewHolderAdMob(View v) {
            super(v);
            topAddView_lout     = v.findViewById(R.id.topAddView_lout);
            Top_Ad              = new AdView(mContext);
            Top_Ad.setAdUnitId(mContext.getResources().getString(R.string.banner_ad_unit_id));
            topAddView_lout.addView(Top_Ad);
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize       =   new CommonFunction().getAdSize(mContext);
            Top_Ad.setAdSize(adSize);
            Top_Ad.loadAd(adRequest);
        }
    }



    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView Rowlable, ManyWord, OneWord, HindiMeaning, Antonyms_Synonyms_Label;
        public ImageView show_hide_btn;
        public LinearLayout show_hide_lout;

        public MyViewHolder(View view) {
            super(view);
            Rowlable                = view.findViewById(R.id.Rowlable);
            ManyWord                = view.findViewById(R.id.ManyWord);
            OneWord                 = view.findViewById(R.id.OneWord);
            HindiMeaning            = view.findViewById(R.id.HindiMeaning);
            Antonyms_Synonyms_Label = view.findViewById(R.id.Antonyms_Synonyms_Label);
            show_hide_btn           = view.findViewById(R.id.show_hide_btn);
            show_hide_lout           = view.findViewById(R.id.show_hide_lout);
        }
    }




    public OneWordAdapter_NativeRemoved(Activity context, List<OneWord_DTO_New> recyclerViewItems) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the data item, so the list contents decide where ad rows appear.
        return this.mRecyclerViewItems.get(position).getViewType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If the view type is neither ITEM_VIEW nor AD_VIEW, this stays null and null is returned.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM_VIEW:
                View v1         = inflater.inflate(R.layout.oneword_card, parent, false);
                viewHolder      = new MyViewHolder(v1);
                break;
            case AD_VIEW:
                View v2         = inflater.inflate(R.layout.list_item_admob, parent, false);
                viewHolder      = new ViewHolderAdMob(v2);
                break;
        }

        return viewHolder;
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The item is read at the holder's adapter position. An AD_VIEW holder matches no case and
        // binds nothing.
        final OneWord_DTO_New item = this.mRecyclerViewItems.get(viewHolder.getAdapterPosition());
        switch (viewHolder.getItemViewType()) {
            case ITEM_VIEW:
                final MyViewHolder holder = (MyViewHolder) viewHolder;
                holder.Rowlable.setText(item.getLabel());
                holder.ManyWord.setText(item.getManyWord());
                holder.OneWord.setText(item.getOneWord());
                holder.HindiMeaning.setText(item.getHindiMeaning());
                // OneWord and HindiMeaning share one flag, so both appear or both vanish together.
                // The button icon switches between hide1 and show1 to match.
                if (item.isAnswerVisible()) {
                    holder.OneWord.setVisibility(View.VISIBLE);
                    holder.HindiMeaning.setVisibility(View.VISIBLE);
                    holder.show_hide_btn.setBackgroundResource(R.drawable.hide1);
                } else {
                    holder.OneWord.setVisibility(View.GONE);
                    holder.HindiMeaning.setVisibility(View.GONE);
                    holder.show_hide_btn.setBackgroundResource(R.drawable.show1);
                }

                holder.show_hide_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener captures the item, not the position, so a tap toggles the
                        // same object that was bound. notifyDataSetChanged then rebinds every row
                        // so the new flag takes effect.
                        item.setAnswerVisible(!item.isAnswerVisible());
                        notifyDataSetChanged();
                    }
                });
                break;
        }

    }


    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }
}
