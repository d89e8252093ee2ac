/*
 * Lists languages with a checkbox each and switches the app's language when a checkbox changes or
 * a row is tapped. Both paths store the language's ISO code and a changed flag through
 * PreferenUtil, build a Configuration with that locale, and call changeLanguage. changeLanguage
 * updates the resources, starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the hosting
 * activity. Each checkbox's state comes from its Language's selected flag, not from
 * selectedPosition.
 */
package com.dralefen.smashaudio.smashmusic.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.Feature.Model.Language;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder>  {

    List<Language> language;
    private int selectedPosition = -1;// no selection by default
    private Activity mContext;


    public LanguageAdapter( Activity context,List<Language> language) {
            // The list is copied, so adding or removing items in the caller's list does not change
            // these rows. The Language objects are still shared, so setSelected below changes them
            // for the caller too.
            this.language = new ArrayList<>(language);
        this.mContext = context;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
         final Language model = language.get(position);

            holder.bindData(language.get(position));
            // The old listener is removed before the saved state is restored. Otherwise setChecked
            // on a rebound holder could fire the previous row's listener and switch the language
            // while scrolling.
            holder.checkbox.setOnCheckedChangeListener(null);
            holder.checkbox.setChecked(language.get(position).isSelected());
            // Fires on both checking and unchecking, so unticking a box also applies that row's
            // language.
            holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Get current position of item in recyclerview to update the model
                    language.get(holder.getAdapterPosition()).setSelected(isChecked);
                    PreferenUtil preferenUtil = PreferenUtil.getInstant(mContext);
                    Configuration configuration = new Configuration();
                    // Preferences are written before changeLanguage, because that call starts
                    // MainActivity and finishes this activity.
                    preferenUtil.setLanguageSelection(model.getIsoLang());
                    Locale locale = new Locale(model.getIsoLang());
                    configuration.locale = locale;
                    preferenUtil.setLanguageChanged(true);
                    changeLanguage(configuration,model.getIsoLang());
                }
            });


        // Tapping the row applies the same language as the checkbox path but leaves the checkbox
        // and the selected flag unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenUtil preferenUtil = PreferenUtil.getInstant(mContext);
                Configuration configuration = new Configuration();
                preferenUtil.setLanguageSelection(model.getIsoLang());
                Locale locale = new Locale(model.getIsoLang());
                configuration.locale = locale;
                preferenUtil.setLanguageChanged(true);
                changeLanguage(configuration,model.getIsoLang());

            }
        });

    }

    /**
     * On Android N and above, the default Locale is set and the base context's resources get the
     * configuration. Below N, the activity's own resources are updated with the configuration
     * whose locale the caller already set. Both branches take display metrics from the base
     * context. MainActivity is then started and this activity finished, so the new locale shows in
     * freshly created screens.
     */
    private void changeLanguage(Configuration configuration,String isoCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(isoCode);
            Locale.setDefault(locale);
            configuration.locale = locale;
            mContext.getBaseContext().getResources().updateConfiguration(configuration, mContext.getBaseContext().getResources().getDisplayMetrics());

        } else {
            mContext.getResources().updateConfiguration(configuration, mContext.getBaseContext().getResources().getDisplayMetrics());

        }
        Intent intent = new Intent(mContext, MainActivity.class);
        // With CLEAR_TOP, if MainActivity already exists in the task, the activities above it are
        // cleared rather than a new copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
        mContext.finish();
    }


    @Override
    public int getItemCount() {
        return language.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView languageName, languageTextView;
        private CheckBox checkbox;
        private View itemView ;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            languageName = itemView.findViewById(R.id.language_name);
            checkbox = itemView.findViewById(R.id.checkbox);

        }

        // Bind data to view
        public void bindData(Language data) {
            // Sets only the name; the checkbox state is applied in onBindViewHolder.
            languageName.setText(data.getLanguageName());

        }



    }

}
