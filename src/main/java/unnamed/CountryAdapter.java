/*
 * Shows countries with flag, name and dial code in a RecyclerView and keeps one selected country.
 * Selection is compared by flag resource id, so two countries sharing a flag would both show the
 * check mark. Tapping a row stores that country as selected, rebinds every row so the check mark
 * moves, and then calls the optional listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbetia.country.Country;
import com.ixbetia.country.R;
import com.ixbetia.z3a.common.view.FontTextView;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    /**
     * The caller's list is stored by reference, so changes to it show up after the next notify
     * call.
     */
    private List<Country> countries;
    private Country selectedCountry;
    private OnCountrySelectedListener listener;


    public interface OnCountrySelectedListener {
        void onCountrySelected(Country country);
    }

    public CountryAdapter(List<Country> countries, Country selectedCountry) {
        this.countries = countries;
        this.selectedCountry = selectedCountry;
    }

    public void setOnCountrySelectedListener(OnCountrySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the root layout params, so the row
        // uses the sizing from its layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_country, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
        // For a null entry, nothing on the recycled row is reset. It still gets a click handler,
        // and that handler selects null.
        final Country country = countries.get(position);
        if (country != null) {
            holder.flagImage.setImageResource(country.getFlag());
            holder.nameText.setText(country.getName());
            holder.phoneCodeText.setText(country.getDialCode());
            // Visibility is set in both branches because holders are recycled; a row that once
            // showed the check would otherwise keep it.
            if (selectedCountry != null && selectedCountry.getFlag() == country.getFlag()) {
                holder.checkMark.setVisibility(View.VISIBLE);
            } else {
                holder.checkMark.setVisibility(View.GONE);
            }
        }
        // A new listener is attached on every bind and captures the country bound at that moment,
        // so a click selects what the row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCountry = country;
                // The whole list is refreshed because the previous selection's position is not
                // stored, so its row cannot be updated alone.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onCountrySelected(selectedCountry);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Looks up the four child views once per holder, so binding never searches the row layout
     * again.
     */
    static class CountryViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView flagImage, checkMark;
        FontTextView nameText, phoneCodeText;


        CountryViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            flagImage = itemView.findViewById(R.id.iv_flag);
            nameText = itemView.findViewById(R.id.tv_country_name);
            phoneCodeText = itemView.findViewById(R.id.tv_country_phone_code);
            checkMark = itemView.findViewById(R.id.iv_check_mark);
        }
    }
}
