/*
 * Shows a promotional banner activity. onCreate reads the countLines extra, binds the views, wires
 * the three buttons to onClick and starts a slide animation, then isItSale swaps in sale artwork
 * and texts when the current time falls inside a fixed window. Either close control finishes the
 * activity, and the download button opens a store page through an ACTION_VIEW intent. All setup
 * sits in one try block, so a failure partway leaves the later views unbound and the exception is
 * only printed.
 */
package com.daltazo.chesscoach;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Banner extends Activity implements View.OnClickListener {

    public static String TAG = "myLog";
    /**
     * Read from the launching intent and, in this class, only logged.
     */
    int countLines;
    RelativeLayout bannerLayout;
    Animation anim;
    ImageView close_button;
    Button banner_download;
    Button banner_close;

    TextView nameTitle2;
    TextView nameTitle3;
    TextView nameTitle4;
    TextView nameTitle5;
    TextView nameTitle;
    ImageView imageLogoPro;
    ImageView imageBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_banner);

            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            // getInt gives 0 when the key is absent; if the intent carries no extras at all,
            // getExtras returns null and the rest of onCreate is skipped through the catch below.
            countLines = extras.getInt("countLines");
            Log.d(TAG, "countLines  ===  " + countLines);

            imageLogoPro = (ImageView) findViewById(R.id.imageLogoPro);
            imageBackground = (ImageView) findViewById(R.id.image_background);
            bannerLayout = (RelativeLayout) findViewById(R.id.bannerLayout);
            close_button = (ImageView) findViewById(R.id.close_button);

            banner_close = (Button) findViewById(R.id.banner_close);
            banner_download = (Button) findViewById(R.id.banner_download);

            nameTitle = (TextView) findViewById(R.id.nameTitle);
            nameTitle2 = (TextView) findViewById(R.id.nameTitle2);
            nameTitle3 = (TextView) findViewById(R.id.nameTitle3);
            nameTitle4 = (TextView) findViewById(R.id.nameTitle4);
            nameTitle5 = (TextView) findViewById(R.id.nameTitle5);




            banner_download.setOnClickListener(this);
            banner_close.setOnClickListener(this);
            close_button.setOnClickListener(this);

            anim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_banner);
            imageLogoPro.setAnimation(anim);
            bannerLayout.setAnimation(anim);

            // Must come after the views are bound, because changeBannerSale writes to the image
            // and title fields set above.
            isItSale();

        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void isItSale(){
        // sale period bounds in unix seconds
        Long tsLong = System.currentTimeMillis() / 1000L;
        Long saleStart = 1731974400L;
        Long saleEnd = 1732662000L;

        // Both bounds are exclusive, so at exactly saleStart or saleEnd the default banner stays.
        if (saleStart < tsLong && tsLong < saleEnd ){
            changeBannerSale();
        }

    }

    public void changeBannerSale(){
        // Only the background, the logo and titles 2 to 5 change; nameTitle keeps its layout text.
        imageBackground.setImageDrawable(getResources().getDrawable(R.drawable.banner_sale));
        imageLogoPro.setImageDrawable(getResources().getDrawable(R.drawable.logo_pro_sale));
        nameTitle2.setText(getResources().getString(R.string.big_sale));
        nameTitle3.setText(getResources().getString(R.string.discount));
        nameTitle4.setText(getResources().getString(R.string.exclusive_sections));
        nameTitle5.setText(getResources().getString(R.string.pay_once));
    }


    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {

            // The image and the button close the banner the same way.
            case R.id.close_button:
                finish();
                break;

            case R.id.banner_close:
                finish();
                break;

            case R.id.banner_download:
                i = new Intent(Intent.ACTION_VIEW);
                // The URI goes to whichever app handles ACTION_VIEW for it.
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.daltazo.chesscoachpro"));
                startActivity(i);
                break;

            default:
                break;
        }
    }
}
