/*
 * Shows a saved coin balance and lets the user earn more coins by watching rewarded video ads. The
 * balance is held in the coins field. onCreate loads it from a private file named "countCoins",
 * and it is written back to that file after each reward. The ad object is created in onCreate, and
 * the onPause, onResume and onDestroy methods pass their lifecycle events on to it. It is reloaded
 * after each close so that a later click can show another ad. onClick sets the isAdShowing flag
 * and the ad's close callback clears it; onPause reads the flag to decide whether to return the
 * balance and finish.
 */
package com.daltazo.chesscoach;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class CoinsActivity extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {
public static String TAG = "myLog";
TextView textCountCoins;
Button imageViewCinema;
Button watchAd, buyVersion;
int coins;
/**
 * True from the moment an ad is shown until it closes. onPause reads it to tell the ad's own pause
 * apart from any other pause.
 */
boolean isAdShowing;

    private RewardedVideoAd mAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coins);
        textCountCoins=(TextView) findViewById(R.id.textCountCoins);
        imageViewCinema = (Button) findViewById(R.id.imageViewCinema);
        watchAd = (Button) findViewById(R.id.watchAd);
        buyVersion = (Button)findViewById(R.id.buyVersion);

        watchAd.setOnClickListener(this);
        buyVersion.setOnClickListener(this);
        // Must run before the two setText calls so that both show the stored balance rather than
        // the field's default of zero.
        readCoinsFromFile();
        imageViewCinema.setText(Integer.toString(coins));
        textCountCoins.setText(getString(R.string.numberCoins)+" "+coins);

        MobileAds.initialize(getApplicationContext(), getString(R.string.appId));
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    /**
     * Reads only the first line of the file. A missing file sets coins to 0. A null line or
     * non-numeric text leaves coins unchanged.
     */
    public void readCoinsFromFile(){
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(openFileInput("countCoins")));
            String c = reader.readLine();
            reader.close();
            if (c!= null) {
                try {
                    coins = new Integer(c);
                    Log.d(TAG, "readCoinsFromFile функция. прочитали из файлаю coins = " + coins);
                }catch (NumberFormatException e){}
            }

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            coins = 0;
            Log.d(TAG, "файла еще нет coins = " + coins);
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "readCoinsFromFile функция. файла еще нет coins = " + coins);
        }
    }
//Вызываем эту функцию когда смотрим рекламу
    public void saveCoinsInFile(int coins){
        try {
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(openFileOutput("countCoins", Context.MODE_PRIVATE)));
            String s=Integer.toString(coins);
            writer.write(s);
            writer.close();
            Log.d(TAG, "функция saveCoinsInFile. сохранили coins = " + s);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the request while an ad is already loaded, so repeated calls do not replace it.
     */
    private void loadRewardedVideoAd() {
        if (!mAd.isLoaded()) {
            mAd.loadAd(getString(R.string.ADSVideoId), new AdRequest.Builder().build());

        }
    }
    @Override
    public void onClick(View v){

        Intent browserIntent;
        switch(v.getId()) {

            case R.id.buyVersion://Платная версия доступна в GooglePlay
                browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.daltazo.chesscoachpro"));
                startActivity(browserIntent);
                break;
            case R.id.watchAd:
                // A click while no ad is loaded does nothing. The ad pauses this screen, which
                // then stays open for the reward.
                if(mAd.isLoaded()){isAdShowing = true; mAd.show();}
                break;
        }
    }
    @Override
    public void onRewarded(RewardItem reward) {
        // Each reward adds a fixed 25, so 25 becomes 50. The new total is saved at once so that it
        // survives the screen finishing.
        coins=coins+25;
        Log.d(TAG, "onRewarded сохраняю в файл coins = " + coins);
        saveCoinsInFile(coins);
        imageViewCinema.setText(Integer.toString(coins));
        textCountCoins.setText(getString(R.string.numberCoins)+" "+coins);
    }
    @Override
    public void onRewardedVideoAdLoaded() {
    }
    @Override
    public void onRewardedVideoAdOpened() {
    }
    @Override
    public void onRewardedVideoStarted() {
    }
    @Override
    public void onRewardedVideoAdClosed() {
        // Cleared before the reload so that the next pause of this screen returns the balance and
        // finishes it.
        isAdShowing = false;
        loadRewardedVideoAd();
    }
    @Override
    public void onRewardedVideoAdLeftApplication() {
    }
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    protected void onPause() {
        // The ad is paused on every pause, whether or not the screen is about to finish.
        mAd.pause(this);

        // Any pause but the ad's own ends this screen. The result goes back to the caller first,
        // with the coin count in the "name" extra.
        if (!isAdShowing) {
            Intent intent = new Intent();
            intent.putExtra("name",coins);
            setResult(RESULT_OK, intent);
            Log.d(TAG, "Возвращаем интент с монетками = "+coins);

            finish();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad instance that onCreate obtained for this screen.
        mAd.destroy(this);
        super.onDestroy();
    }

}
