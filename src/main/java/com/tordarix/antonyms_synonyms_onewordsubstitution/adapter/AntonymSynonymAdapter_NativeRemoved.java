/*
 * Feeds a RecyclerView with a mixed list of antonym/synonym word cards and banner-ad rows, and
 * each item decides its own row kind through getViewType. Word cards show a label, the word and
 * its Hindi meaning. They also show either synonyms or antonyms, chosen by the static
 * AntonymSymtonym_Activity.actionFor. That answer is hidden or shown from a flag kept on the item,
 * and the show/hide button flips the flag and redraws the list. Ad rows build and load their
 * banner once, when the holder is constructed.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.tordarix.antonyms_synonyms_onewordsubstitution.R;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.AppConstants;
import com.tordarix.antonyms_synonyms_onewordsubstitution.Utility.CommonFunction;
import com.tordarix.antonyms_synonyms_onewordsubstitution.activity.AntonymSymtonym_Activity;
import com.tordarix.antonyms_synonyms_onewordsubstitution.model.AntonymSynonym_DTO_New;

import java.util.List;

public class AntonymSynonymAdapter_NativeRemoved extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mContext;
    private final List<AntonymSynonym_DTO_New> mRecyclerViewItems;
    /**
     * These are the codes that each item's getViewType must return, because both the create and
     * bind switches handle only these two values.
     */
    public static final int ITEM_VIEW =1;


    public static final int AD_VIEW =2;
    /**
     * This holder is an inner class rather than a static one so it can reach the outer mContext.
     * The banner is created and requested once per holder, and onBindViewHolder never touches it,
     * so a recycled ad row keeps its loaded ad.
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
            // The AdView needs its size before loadAd is called, so sizing sits between setting
            // the unit id and sending the request.
            AdSize adSize       =   new CommonFunction().getAdSize(mContext);
            Top_Ad.setAdSize(adSize);
            Top_Ad.loadAd(adRequest);
        }
    }



    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView Rowlable, Word, HindiMeaning, Antonyms_Synonyms_Label, Antonym_Syntonym;
        public ImageView show_hide_btn;

        public MyViewHolder(View view) {
            super(view);
            Rowlable                = view.findViewById(R.id.Rowlable);
            Word                    = view.findViewById(R.id.Word);
            HindiMeaning            = view.findViewById(R.id.HindiMeaning);
            Antonym_Syntonym        = view.findViewById(R.id.Antonym_Syntonym);
            Antonyms_Synonyms_Label = view.findViewById(R.id.Antonyms_Synonyms_Label);
            show_hide_btn           = view.findViewById(R.id.show_hide_btn);
        }
    }




    public AntonymSynonymAdapter_NativeRemoved(Activity context, List<AntonymSynonym_DTO_New> recyclerViewItems) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemViewType(int position) {
        return this.mRecyclerViewItems.get(position).getViewType();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If the view type is neither ITEM_VIEW nor AD_VIEW, this stays null and null is returned.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM_VIEW:
                View v1         = inflater.inflate(R.layout.antonym_syntonym_card, parent, false);
                viewHolder      = new MyViewHolder(v1);
                break;
            case AD_VIEW:
                View v2         = inflater.inflate(R.layout.list_item_admob, parent, false);
                viewHolder      = new AntonymSynonymAdapter_NativeRemoved.ViewHolderAdMob(v2);
                break;
        }

        return viewHolder;
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The item is read at the holder's adapter position, not at the position argument. An
        // AD_VIEW holder matches no case and binds nothing.
        final AntonymSynonym_DTO_New item = this.mRecyclerViewItems.get(viewHolder.getAdapterPosition());
        switch (viewHolder.getItemViewType()) {
            case ITEM_VIEW:
                final AntonymSynonymAdapter_NativeRemoved.MyViewHolder holder = (AntonymSynonymAdapter_NativeRemoved.MyViewHolder) viewHolder;
                holder.Rowlable.setText(item.getLabel());
                holder.Word.setText(item.getWord());
                holder.HindiMeaning.setText(item.getHindiMeaning());

                // actionFor is read on every bind, so it must be non-null by the time rows are
                // drawn. If it matches neither quiz constant, the answer text and label keep
                // whatever the layout or an earlier bind left in them.
                if (AntonymSymtonym_Activity.actionFor.equals(AppConstants.PARYAYVACHI_QUIZ))
                {
                    holder.Antonym_Syntonym.setText(item.getSynonyms());
                    holder.Antonyms_Synonyms_Label.setText("Synonyms: ");
                }

                else if (AntonymSymtonym_Activity.actionFor.equals(AppConstants.VILOM_QUIZ))
                {
                    holder.Antonym_Syntonym.setText(item.getAntonyms());
                    holder.Antonyms_Synonyms_Label.setText("Antonyms: ");
                }

                // Visibility follows the flag stored on the item, so a recycled holder always
                // reflects the item it is bound to now.
                if (item.isAnswerVisible()) {
                    holder.Antonym_Syntonym.setVisibility(View.VISIBLE);
                    holder.show_hide_btn.setBackgroundResource(R.drawable.hide1);
                } else {
                    holder.Antonym_Syntonym.setVisibility(View.GONE);
                    holder.show_hide_btn.setBackgroundResource(R.drawable.show1);
                }

                holder.show_hide_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This flips the flag on the captured item and then rebinds every row. For
                        // example, an answer that was hidden becomes visible and the button
                        // switches to the hide1 icon.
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
