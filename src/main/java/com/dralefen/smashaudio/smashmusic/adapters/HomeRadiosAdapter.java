/*
 * Shows radio stations in a RecyclerView, drawing each row's name in the theme's primary text
 * colour, loading its logo, and passing taps to a RadioListner. Two list fields are kept: the full
 * list, which the text filter searches, and the shown list, which every count, bind and click
 * reads. Both start as the same list, and only publishResults swaps in a different shown list. Two
 * helpers work on the Firebase Realtime Database "favourite" node, under a key built by
 * FavouriteRadio.key from the signed-in user id and the station name. One toggles that entry and
 * the star icon, and the other turns the star red when the entry exists.
 */
package com.dralefen.smashaudio.smashmusic.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.appthemeengine.Config;
import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadioListner;
import com.dralefen.smashaudio.Feature.Login.LoginActivity;
import com.dralefen.smashaudio.Feature.Model.FavouriteRadio;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.utils.Helpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class HomeRadiosAdapter extends RecyclerView.Adapter<HomeRadiosAdapter.ViewHolder> implements Filterable {

    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE = 1;
    /**
     * Full list handed to the constructor. The filter always searches this one, so a new query
     * starts from every station rather than from the last result.
     */
    private List<Radio> mRadioList;
    /**
     * Rows actually displayed. Positions in bind, count and click all refer to this list, not to
     * mRadioList.
     */
    private List<Radio> radioListFiltered;
    private RadioListner mListener;
    private Context mContext;
    private boolean isFavorite = false;
    /**
     * Theme key read once in the constructor and passed to Config.textColorPrimary on every bind.
     */
    String ateKey;

    public HomeRadiosAdapter(Context context, List<Radio> mRadioList, RadioListner listener) {

        this.mContext = context;
        this.mRadioList = mRadioList;
        this.mListener = listener;
        // Both fields hold the caller's list itself, not a copy, so until a filter result is
        // published the shown rows are exactly the full list.
        this.radioListFiltered = mRadioList;
        this.ateKey=Helpers.getATEKey(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_radio, parent, false);
        return new ViewHolder(view);
    }

    public int getItemCount() {
        // A null shown list gives zero rows instead of throwing.
        return radioListFiltered == null ? 0 : radioListFiltered.size();
    }

    public  void onBindViewHolder(ViewHolder holder, final int position) {

        final Radio model = radioListFiltered.get(position);
        holder.stationName.setText(model.getStation());
        holder.stationName
                .setTextColor(Config.textColorPrimary(mContext, ateKey));

        // Logo rule: a null or empty logo URL, or a radio art value equal to "empty" ignoring
        // case, gives the bundled default art through Glide. Only a non-empty URL with any other
        // art value is fetched through Universal Image Loader. For example, a station with a URL
        // set and art "EMPTY" still shows the default art.
        if (model.getRadioLogoUrl() != null && !model.getRadioLogoUrl().isEmpty()) {
            if (model.getRadioArt().equalsIgnoreCase("empty")) {
                Glide.with(mContext)
                        .load(R.drawable.radio_default_art)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.radioLogo);

            } else {
                // The options keep the fetched bitmap in the memory cache and fall back to the
                // default art on failure. The listener also puts the default art in place while
                // loading and sets the bitmap itself on completion.
                ImageLoader.getInstance().displayImage(model.getRadioLogoUrl(), holder.radioLogo, new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnFail(R.drawable.radio_default_art).build(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        holder.radioLogo.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        Bitmap bImg = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.radio_default_art);
                        holder.radioLogo.setImageBitmap(bImg);
                        super.onLoadingStarted(imageUri, view);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // On failure the same default art is set directly on the holder, alongside
                        // the showImageOnFail option.
                        Bitmap bImg = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.radio_default_art);
                        holder.radioLogo.setImageBitmap(bImg);
                    }
                });
            }
        } else {
            Glide.with(mContext)
                    .load(R.drawable.radio_default_art)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.radioLogo);

        }

        // The model and position are captured when the row is bound. The position is the index in
        // the shown, possibly filtered, list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.ItemClick(model, position);
            }
        });
    }

    @Override
    public long getItemId(int position) {
      // The id is the position, so after a filter the same id can belong to a different station.
      return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type. RecyclerView pools holders by
        // type, so a holder is reused only for the same position, while onCreateViewHolder ignores
        // the type and inflates the same layout each time.
        return position;
    }

    /**
     * Subtracts one for each full block of eight positions. For example, position 17 becomes 17 -
     * 17/8 = 15, and position 7 stays 7.
     */
    private int getRealPosition(int position) {
        // offset for earlier ad views
        return position - (position / 8);
    }

    /**
     * Toggles a favourite for the signed-in user with a single read. If no entry exists under the
     * key, it writes a FavouriteRadio copied from the station and shows the red star; otherwise it
     * deletes the entry and shows the black star. With no signed-in user it only opens
     * LoginActivity. The icon changes when the database answer arrives, not at call time.
     */
    public void checkIfUserExitAndAddFavourite(final Radio radio, final ViewHolder viewHolder, final int posi) {
        final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        if (firebaseAuth.getCurrentUser() != null) {
            final String userId = firebaseAuth.getCurrentUser().getUid();
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("favourite");
            // This is the same key the query below matches, so the existence check and the write
            // or removal target the same child.
            final DatabaseReference newFavourite = databaseReference.child(FavouriteRadio.key(userId, radio.getStation()));
            databaseReference.orderByKey().equalTo(FavouriteRadio.key(firebaseAuth.getCurrentUser().getUid(),
                    radio.getStation())).addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (!dataSnapshot.exists()) {
                        FavouriteRadio favouriteRadio = new FavouriteRadio(radio.getStreamUrl(), radio.getCountry(), radio.getStation(), radio.getLocation(), radio.getRadioLogoUrl(), radio.getRadioArt(), radio.getFrequency(), userId);
                        newFavourite.setValue(favouriteRadio);
                        viewHolder.radioFavorite.setImageResource(R.drawable.ic_star_border_red_500_36dp);
                        // posi must be the row's index in the shown list for the right row to be
                        // rebound.
                        notifyItemChanged(posi);
                    }else {
                        newFavourite.removeValue();
                        viewHolder.radioFavorite.setImageResource(R.drawable.ic_star_border_black_36dp);
                        notifyItemChanged(posi);

                    }
                }

                // Read errors are dropped, so neither the entry nor the icon changes.
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Marks the star red when the user's entry for this station exists. The child listener reports
     * an existing match once, plus any match added later while it stays attached. Changes,
     * removals and errors are ignored, so removing the favourite does not turn the star back here.
     * With no signed-in user nothing happens.
     */
    public void checkUserFavorite(final Radio radio, final ViewHolder viewHolder, final int i) {
        final FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        if (firebaseAuth.getCurrentUser() != null) {
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("favourite");
            // The user id joined directly to the station name, used only in the log line below;
            // the query itself uses FavouriteRadio.key.
            final  String userIdStation =firebaseAuth.getCurrentUser().getUid() + radio.getStation();
            databaseReference.orderByKey().equalTo(FavouriteRadio.key(firebaseAuth.getCurrentUser().getUid(),
                    radio.getStation())).addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                    if (dataSnapshot.exists()) {
                        viewHolder.radioFavorite.setImageResource(R.drawable.ic_star_border_red_500_36dp);

                        Log.v("datasnapshot", "rea");

                        Log.v("userIdstation", "" + userIdStation);
                    }

                }

                @Override
                public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                }

                @Override
                public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                }

                @Override
                public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This runs on a worker thread, so the shown list is left to publishResults.
                String charString = charSequence.toString();
                List<Radio> shown;
                if (charString.isEmpty()) {
                    shown = mRadioList;
                } else {
                    List<Radio> filteredList = new ArrayList<>();
                    for (Radio row : mRadioList) {
                        if (row.getGenres() != null && !row.getGenres().isEmpty()) {
                            if (row.getStation().toLowerCase().contains(charString.toLowerCase()) || row.getCountry().toLowerCase().contains(charString.toLowerCase()) || row.getGenres().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        } else {
                            if (row.getStation().toLowerCase().contains(charString.toLowerCase()) || row.getCountry().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                    }

                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list wholesale and redraws every row, since the result can
                // differ from the previous one in both size and content.
                radioListFiltered = (ArrayList<Radio>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Finds the station name, logo and favourite views of item_home_radio.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;
        AppCompatTextView stationName, radioFreq;
        RoundedImageView radioLogo, radioFavorite;


        ViewHolder(View itemView) {
            super(itemView);

            mItemView = itemView;

            stationName = (AppCompatTextView) mItemView.findViewById(R.id.radiolist_radiostation);
            radioLogo = (RoundedImageView) mItemView.findViewById(R.id.radiolist_logo);
            // radioFavorite is the star that both Firebase helpers repaint.
            radioFavorite = (RoundedImageView) mItemView.findViewById(R.id.radio_favourite);

        }
    }

}
