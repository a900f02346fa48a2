/*
 * Shows the saved accounts in a single-column list, with a search box that filters it.
 * onCreateView only inflates the layout and sets up the RecyclerView. The data and adapter are
 * loaded in onStart through loadDetails, so the list is rebuilt each time the fragment starts.
 * When there are no accounts, the empty-state text takes the list's place.
 */
package com.app.safepassword;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.adapter.AccountAdapter;
import com.app.custom_ui.GridSpacingItemDecoration;
import com.app.globals.Global;
import com.app.models.AccountObject;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    View view;

    RecyclerView rvdata;
    AccountAdapter adapter;

    EditText edsearch;
    TextView tvempty;

    ArrayList<AccountObject> data = new ArrayList<>();
    TextWatcher watcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home,null);
        edsearch = view.findViewById(R.id.edsearch);
        tvempty = view.findViewById(R.id.tvempty);
        rvdata = view.findViewById(R.id.rvdata);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 1);
        rvdata.setLayoutManager(mLayoutManager);
        // One column with zero spacing; dpToPx(0) gives 0 px on any density.
        rvdata.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(0), true));
        rvdata.setItemAnimator(new DefaultItemAnimator());

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadDetails();
    }

    void loadDetails(){
        // An adapter is only created when accounts exist. With none, adapter keeps its earlier
        // value, which is null if no accounts were ever loaded, and then the search watcher does
        // nothing.
        data = Global.getAccountLists();
        if(data.size()>0){
            adapter = new AccountAdapter(getContext(),data);
            rvdata.setAdapter(adapter);
            tvempty.setVisibility(View.GONE);
            rvdata.setVisibility(View.VISIBLE);
        }else {
            tvempty.setVisibility(View.VISIBLE);
            rvdata.setVisibility(View.GONE);
        }

        // loadDetails runs on every onStart, so the previous watcher is removed before a new one
        // is added to keep listeners from piling up; on the first call watcher is still null.
        edsearch.removeTextChangedListener(watcher);
        edsearch.addTextChangedListener(watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                    // The filter runs first, and when the text becomes empty a fresh adapter over
                    // the full data list is also set.
                    if (s.toString().length() == 0) {
                        adapter = new AccountAdapter(getContext(), data);
                        rvdata.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // Converts dp to px and rounds; for example, 8 dp at density 2.0 gives 16 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
}
