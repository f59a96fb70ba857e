/*
 * Shows the about screen: the fragment inflates its layout, renders an HTML string resource with
 * tappable links, shows a version label followed by the build's version name, sets the activity
 * title and hides the remove-all-favorites menu item.
 */
package com.daltazo.chesscoach;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AboutApp extends Fragment  {



    TextView version;
    TextView textInfo;



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without this call, onPrepareOptionsMenu below is never called for this fragment.
        setHasOptionsMenu(true);

        setTitle();

        version = (TextView) view.findViewById(R.id.version);
        textInfo = (TextView) view.findViewById(R.id.info);
        String tekst = getResources().getString(R.string.textInfo);
        textInfo.setText(Html.fromHtml(tekst));
        // Html.fromHtml only styles the text; this movement method is what makes its links respond
        // to taps.
        textInfo.setMovementMethod(LinkMovementMethod.getInstance());

        // The version number is the build's own.
        String versionText = getString(R.string.version) + " " + BuildConfig.VERSION_NAME;
        version.setText(versionText);
    }


    public void setTitle(){
        getActivity().setTitle(getString(R.string.aboutApp));
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        MenuItem removeAllFavorites = menu.findItem(R.id.remove_all_fav);
        // findItem returns null when the menu has no item with this id, so this line depends on
        // the activity's menu defining it.
        removeAllFavorites.setVisible(false);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.about_app, container, false);

    }
}
