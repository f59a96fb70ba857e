/*
 * Presents a settings screen of five tappable rows that let the user pick a chessboard color
 * theme, a cup display choice, an opening playback speed and vibration on or off, each stored as
 * one integer string in its own private file, plus a row for revisiting ad consent. Taps go
 * through onClick to a dialog, and each dialog choice calls a save method that overwrites its file
 * and shows a toast. The consent row stays invisible unless a stored preference flag says consent
 * was earlier found to be required. resetConsent, getConsent and loadForm chain User Messaging
 * Platform callbacks that refresh consent info, clear it, request it again and show the form when
 * required, then store that flag and a timestamp in the activity's preferences.
 */
package com.daltazo.chesscoach;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.List;

/**
 * Passes itself as the rows' click listener and uses the logging TAG, both coming through the
 * General base; it overrides showFirstDialog and displaySections with empty bodies.
 */
public class Settings extends General
{
    /**
     * Rows of the settings layout, bound in onViewCreated; item4 is the consent row whose
     * visibility readWhereUserFrom controls.
     */
    LinearLayout item1;
    LinearLayout item2;
    LinearLayout item3;
    LinearLayout item4;
    LinearLayout item5;

    /**
     * Reassigned before every consent request and read inside the callbacks, so each callback sees
     * whichever instance was assigned last.
     */
    ConsentInformation consentInformation;
    /**
     * Holds the most recently loaded form; loadForm stores it here, but the form it shows is the
     * one passed into the success callback.
     */
    ConsentForm consentForm;
    /**
     * Shared by the chessboard and speed dialogs: each stores its own dialog here so its item
     * listener can dismiss it after a choice.
     */
    AlertDialog alertDialogChangeChessboard;

    /**
     * When true, both consent methods register a test device and force the EEA debug geography, so
     * the consent flow runs as if the device were in that region.
     */
    boolean testingGDPR = false;

    /**
     * Each visit hides item4 before readWhereUserFrom runs, because that method can only make the
     * row visible and never hides it.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Needed so onPrepareOptionsMenu is called for this screen, where it hides a menu item.
        setHasOptionsMenu(true);

        setTitle();

        // Rows are looked up through the host activity rather than the passed view, so the
        // settings layout must already be attached when this runs, or the casts yield null and the
        // listener calls below throw.
        item1 = (LinearLayout) getActivity().findViewById(R.id.list_settings_item1);
        item2 = (LinearLayout) getActivity().findViewById(R.id.list_settings_item2);
        item3 = (LinearLayout) getActivity().findViewById(R.id.list_settings_item3);
        item4 = (LinearLayout) getActivity().findViewById(R.id.list_settings_item4);
        item5 = (LinearLayout) getActivity().findViewById(R.id.list_settings_item5);

        // Every row routes to the same onClick, which dispatches on the view id.
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        item4.setOnClickListener(this);
        item5.setOnClickListener(this);

        // скрываем кнопку с выбором рекламы на старте
        item4.setVisibility(View.INVISIBLE);

        // проверяем - находится ли пользователь в ЕЕС
        readWhereUserFrom();
    }

    /**
     * Dispatches a row tap by view id to the matching dialog or consent flow; any other id falls
     * to default and does nothing.
     */
    public void onClick(View v)
    {
        switch (v.getId()) {

            case R.id.list_settings_item1:
                showChangeChessboardDialog();
                break;

            case R.id.list_settings_item2:
                showCube();
                break;

            case R.id.list_settings_item3:
                showSpeedDialog();
                break;

            case R.id.list_settings_item4:
                // Only the synchronous start of the consent flow is inside this try, and any
                // exception there is dropped. Later steps run in callbacks and are not covered by
                // it.
                try {
                    // сбрасываем согласие, и потом запускаем создание окна согласия:
                    // resetConsent calls getConsent once the reset is done
                    resetConsent();
                } catch (Exception e) {
                }
                break;

            case R.id.list_settings_item5:
                showVibrationDialog();
                break;

            default:
                break;
        }
    }

    // загружаем форму согласия и показываем её, если согласие требуется
    public void loadForm() {
        // Loads a consent form. Must be called on the main thread, while the screen is still shown.
        if (getActivity() == null) return;
        // Loading is asynchronous. On success the form is stored and shown only if
        // consentInformation still reports REQUIRED, so consentInformation must already be set, as
        // getConsent does before calling here.
        UserMessagingPlatform.loadConsentForm(
                getActivity(),
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // Если получили форму согласия, то запоминаем ее для дальнейших действий
                        Settings.this.consentForm = consentForm;

                        // Checks the activity again because the load can finish after the screen
                        // has been left.
                        if(getActivity() != null && consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            Log.d(General.TAG, "Показываем форму согласия");

                            // After dismissal, loadForm reloads a form but shows it only while the
                            // status stays REQUIRED, so once the user's choice changes the status
                            // the show-dismiss cycle stops.
                            consentForm.show(
                                    getActivity(),
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            // Прочитали форму и приняли решение - запрашиваем новую форму в фоновом режиме
                                            loadForm();
                                        }
                                    }
                            );
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    // A load failure is ignored; the flow starts over only when item4 is tapped
                    // again.
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                }
        );
    }

    // запоминаем Из ЕЕС пользователь или Не из ЕЕС
    public void saveWhereUserFrom(boolean isUserFromEEA) {

        // Writes to the activity's private preferences, the same store that readWhereUserFrom and
        // getConsent read. If getActivity returns null, the exception is caught and printed and
        // nothing is saved.
        try {
            Log.d(General.TAG, "пришло isUserFromEEA = " + isUserFromEEA);

            SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putBoolean("whereUserFrom", isUserFromEEA);

            Log.d(General.TAG, "сохранили откуда пользователь isUserFromEEA = " + isUserFromEEA);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so readWhereUserFrom on the next visit sees the value.
            editor.apply();

        } catch (NullPointerException exn) {
            exn.printStackTrace();
        } catch (Exception exn) {
            exn.printStackTrace();
        }
    }

    /**
     * Builds the same request parameters as getConsent, adding the debug settings only when
     * testingGDPR is true. Both branches mark users as not under the age of consent.
     */
    private void resetConsent() {

        // Set tag for under age of consent. false means users are not under
        // age of consent.
        Log.d(General.TAG, "МЫ в getConsent!!!");
        ConsentRequestParameters params;

        // если тестим - берем GDPR
        if (testingGDPR == true) {
            Log.d(General.TAG, "объявляем наше утройство как тестовое");

            // Registers the test device for ad requests globally through MobileAds before any
            // consent request is sent.
            List<String> testDeviceIds = Arrays.asList("39BDA4D3CBECFF1AE26652B042304CAA");
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);

            // Forces the consent SDK to answer as if the listed test device were in the EEA.
            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(getActivity())
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId("39BDA4D3CBECFF1AE26652B042304CAA")
                    .build();

            Log.d(General.TAG, "задали географию");

            params = new ConsentRequestParameters
                    .Builder()
                    .setConsentDebugSettings(debugSettings)
                    .setTagForUnderAgeOfConsent(false)
                    .build();

            Log.d(General.TAG, "задали параметры запроса");
        } else {
            params = new ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();
        }

        // Request an update to the consent information.
        consentInformation = UserMessagingPlatform.getConsentInformation(
                getActivity());
        // The update goes through the activity, so it runs only while the screen is attached;
        // onClick, the only caller here, runs while the view is shown.
        consentInformation.requestConsentInfoUpdate(
                getActivity(),
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.

                        Log.d(General.TAG, "Инфа о согласии была обновлена. onConsentInfoUpdateSuccess. Сейчас будем запрашивать доступна ли форма ");

                        // Stored consent is cleared only after the update succeeds. On failure
                        // nothing is reset and getConsent is never reached.
                        consentInformation.reset(); // сбросили прошлое согласие
                        Log.d(General.TAG, "сбросили согласие");
                        // Only now ask again, so that no late reset clears the deciding update.
                        // The screen may have been left while the request ran.
                        if (getActivity() != null) getConsent();

                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // A failure, for example with no network, ends the flow with only a log
                        // line.
                        Log.d(General.TAG, "ошибка запроса согласия" + formError);
                    }
                });
    }

    // получи форму согласия и проверь попадаем ли мы в ЕЕС
    private void getConsent() {

        // Set tag for under age of consent. false means users are not under
        // age of consent.
        Log.d(General.TAG, "МЫ в getConsent!!!");
        // Parameters are rebuilt here instead of being passed in, so the test-mode choice comes
        // from testingGDPR at the time of this call.
        ConsentRequestParameters params;

        // если тестим - берем GDPR
        if (testingGDPR == true) {
            List<String> testDeviceIds = Arrays.asList("39BDA4D3CBECFF1AE26652B042304CAA");
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);

            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(getActivity())
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                    .addTestDeviceHashedId("39BDA4D3CBECFF1AE26652B042304CAA")
                    .build();

            params = new ConsentRequestParameters
                    .Builder()
                    .setConsentDebugSettings(debugSettings)
                    .setTagForUnderAgeOfConsent(false)
                    .build();
        } else {
            params = new ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();
        }

        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
        boolean isUserFromEEA = prefs.getBoolean("whereUserFrom", false);
        Log.d(General.TAG, "прочитали из ШП isUserFromEEA = " + isUserFromEEA);

        // Request an update to the consent information.
        Log.d(General.TAG, "Начинаем сброс согласия");
        // The first request only resets stored consent. The second request, started once the reset
        // is done, decides whether to load and show the form.
        consentInformation = UserMessagingPlatform.getConsentInformation(
                getActivity());
        consentInformation.requestConsentInfoUpdate(
                getActivity(),
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.

                        Log.d(General.TAG, "сброс согласия");

                        // On the item4 path this is the second reset, because resetConsent already
                        // reset once before calling getConsent.
                        consentInformation.reset(); // сбросили прошлое согласие
                        Log.d(General.TAG, "сбросили согласие");
                        if (getActivity() == null) return; // the screen was left meanwhile

                        // Request an update to the consent information.
                        consentInformation = UserMessagingPlatform.getConsentInformation(
                                getActivity());
                        // The inner callbacks capture params from the enclosing method. That
                        // compiles because params is assigned exactly once in either branch and so
                        // is effectively final.
                        consentInformation.requestConsentInfoUpdate(
                                getActivity(),
                                params,
                                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                                    @Override
                                    public void onConsentInfoUpdateSuccess() {
                                        // The consent information state was updated.
                                        // You are now ready to check if a form is available.

                                        Log.d(General.TAG, "Инфа о согласии была обновлена. onConsentInfoUpdateSuccess. Сейчас будем запрашивать доступна ли форма ");
                                        // загрузка формы согласия - проверка статуса
                                        if(consentInformation.isConsentFormAvailable() &&
                                                consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                                            // Both conditions must hold. For example, an available
                                            // form with status NOT_REQUIRED takes the else branch,
                                            // and nothing is stored.
                                            Log.d(General.TAG, "согласие требуется, форма доступна");
                                            Log.d(General.TAG, "consentInformation.isConsentFormAvailable = " + consentInformation.isConsentFormAvailable());

                                            Log.d(General.TAG, "consentInformation.getConsentStatus() = " + consentInformation.getConsentStatus());

                                            // loadForm is asynchronous, so the flag and timestamp
                                            // below are saved before the form is even shown,
                                            // whatever the user then chooses.
                                            loadForm();

                                            // Only this branch calls saveWhereUserFrom, always
                                            // with true, and nothing in this class writes false,
                                            // so once set the consent row stays visible on later
                                            // visits.
                                            saveWhereUserFrom(true);
                                            // Records when the REQUIRED outcome was seen.
                                            writeDateGetConsentStatus();
                                        }
                                        // загрузка формы не требуется
                                        else {
                                            // Also reached when no form is available, for example
                                            // where consent is not needed; the stored flag is left
                                            // as it was.
                                            Log.d(General.TAG, "форма согласия не доступна или статус не требуется");
                                            Log.d(General.TAG, "consentInformation.isConsentFormAvailable = " + consentInformation.isConsentFormAvailable());

                                            Log.d(General.TAG, "consentInformation.getConsentStatus() = " + consentInformation.getConsentStatus());
                                        }
                                    }
                                },
                                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                                    @Override
                                    public void onConsentInfoUpdateFailure(FormError formError) {
                                        // A failure of the second request is only logged; the
                                        // reset done above stays in effect.
                                        Log.d(General.TAG, "ошибка запроса согласия " + formError);
                                    }
                                });

                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // не удалось запросить согласие (например, из-за отсутствия интернета)
                        Log.d(General.TAG, "ошибка запроса согласия" + formError);
                    }
                });

    }

    /**
     * Defaults to false when whereUserFrom was never written, so on a first visit item4 keeps the
     * INVISIBLE state that onViewCreated set just before this call.
     */
    public void readWhereUserFrom()
    {
        SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);

        boolean isUserFromEEA = prefs.getBoolean("whereUserFrom",false);
        Log.d(General.TAG, "прочитали из ШП isUserFromEEA = " + isUserFromEEA);
        // если пользователь из ЕЕА, то открываем кнопку для настройки рекламы
        if(isUserFromEEA)
        {
            // INVISIBLE keeps the row's space in the layout, so showing it changes no positions.
            item4.setVisibility(View.VISIBLE);
            Log.d(General.TAG,"открываю последнюю кнопку с выбором рекламы");
        }
    }

    /**
     * Stores the current Unix time in whole seconds under dateGetConsentStatus, overwriting any
     * earlier value; getConsent is its only caller here.
     */
    public void writeDateGetConsentStatus()
    {
        try {

            // Integer division truncates, for example 12,999 ms gives 12 s, not 13.
            long unixTime = System.currentTimeMillis() / 1000; // делим на 1000, поскольку без этого мы получим время в мс

            // запоминаем настройки вызова getConsentStatus
            SharedPreferences prefs = getActivity().getPreferences(Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            editor.putLong("dateGetConsentStatus",unixTime);
            editor.apply();

            Log.d(General.TAG, "функция writeDateGetConsentStatus");
            Log.d(General.TAG, "сохранили в переменную dateGetConsentStatus = " + unixTime);

        } catch (NullPointerException exn) {
            exn.printStackTrace();
        } catch (Exception exn) {
            exn.printStackTrace();
        }
    }

    /**
     * The five theme names are listed in the order of the codes saved for them, so reordering the
     * strings would change what each stored code means.
     */
    public void showChangeChessboardDialog()
    {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);

        builder.setTitle(getResources().getString(R.string.action_settings));

        String[] colorsChessboard = {getResources().getString(R.string.default_theme),
                getResources().getString(R.string.green_theme),
                getResources().getString(R.string.blue_theme),
                getResources().getString(R.string.gray_theme),
                getResources().getString(R.string.brown_theme)};

        // -1 leaves no item checked, so the current theme is not marked and one must be tapped to
        // save anything.
        builder.setSingleChoiceItems(colorsChessboard, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // which is the tapped index, 0 to 4, and is saved as the same number; the dialog
                // is dismissed after the save either way.
                switch (which) {
                    case 0:
                        saveColorInFile(0);
                        break;
                    case 1:
                        saveColorInFile(1);
                        break;
                    case 2:
                        saveColorInFile(2);
                        break;
                    case 3:
                        saveColorInFile(3);
                        break;
                    case 4:
                        saveColorInFile(4);
                        break;
                }

                // Отключаем диалог
                try {
                    // The field still refers to this dialog because it was assigned just before
                    // show; any exception from dismiss is caught, so a failed dismiss cannot undo
                    // the save.
                    alertDialogChangeChessboard.dismiss();
                }
                catch (IllegalArgumentException exn)
                {
                    exn.printStackTrace();
                }
                catch(Exception exn)
                {
                }
            }

        });

        // Stored in the shared field before show so the item listener, which runs later, can
        // dismiss it.
        alertDialogChangeChessboard = builder.create();
        alertDialogChangeChessboard.show();
    }

    public void showBuyDialog(String sectionName)
    {

    }

    public void buyChallengeSections(String sectionName)
    {

    }

    /**
     * The positive button writes 1, meaning vibration off, and the negative button writes 0,
     * meaning on; the file holds only that digit.
     */
    public void showVibrationDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.MyDialogTheme);

        builder.setMessage(getString(R.string.disableVibrationMessage))
                .setPositiveButton(R.string.disable, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // записываю в текстовый файл 1 (отключаем виброотклик)
                        saveVibrationInFile(1);

                        // cancel closes the dialog once the file has been written and the toast
                        // queued.
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.enable, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // записываю в текстовый файл 0 (включаем виброотклик)
                        saveVibrationInFile(0);
                        dialog.cancel();
                    }
                })
        ;

        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(R.string.disableVibration);
        alertDialog.show();
    }

    /**
     * MODE_PRIVATE replaces the file's earlier contents, so Vibration always holds one value, for
     * example the text 1 for vibration off.
     */
    public void saveVibrationInFile(int vibrationOff)
    {
        BufferedWriter bw;

        try {
            bw = new BufferedWriter(new OutputStreamWriter(getActivity().
                    openFileOutput("Vibration", Context.MODE_PRIVATE)));

            String data = Integer.toString(vibrationOff);

            bw.write(data);
            // close flushes the buffer to the file. If write throws, close and the toast are
            // skipped, the exception is only printed, and the user sees no confirmation.
            bw.close();

            // The toast appears only after a successful close.
            Toast.makeText(getActivity(),getResources().getString(R.string.changesSaved), Toast.LENGTH_SHORT).show();

            Log.d(General.TAG, "функция saveVibrationInFile. сохранили вибрацию = " + data);
        }
        catch (FileNotFoundException exn) { exn.printStackTrace(); }
        catch (IOException exn) { exn.printStackTrace(); }
    }

    /**
     * Same write pattern as saveVibrationInFile, with the file colorChessboard holding the theme
     * index 0 to 4 from the dialog.
     */
    public void saveColorInFile(int int_color)
    {
        BufferedWriter bw;

        try {
            bw = new BufferedWriter(new OutputStreamWriter(getActivity().
                    openFileOutput("colorChessboard", Context.MODE_PRIVATE)));

            String data = Integer.toString(int_color);

            bw.write(data);
            bw.close();

            Toast.makeText(getActivity(),getResources().getString(R.string.toastChessColor), Toast.LENGTH_SHORT).show();

            Log.d(General.TAG, "функция saveColorInFile. сохранили color = " + data);
        }
        catch (FileNotFoundException exn) { exn.printStackTrace(); }
        catch (IOException exn) { exn.printStackTrace(); }
    }

    /**
     * Labels use a decimal comma and map to codes in tenths of a second, for example 0,7 seconds
     * is stored as 7 and 1,3 as 13.
     */
    public void showSpeedDialog()
    {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity(),R.style.MyDialogTheme);

        builder.setTitle(getResources().getString(R.string.debutSpeed));

        String[] speeds = {"0,5 " + getResources().getString(R.string.seconds),
                "0,7 " + getResources().getString(R.string.seconds),
                "1 " + getResources().getString(R.string.seconds),
                "1,3 " + getResources().getString(R.string.seconds)};

        // -1 again leaves nothing checked, so the stored speed is not marked when the dialog
        // opens.
        builder.setSingleChoiceItems(speeds, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        saveSpeed(5,"0,5");
                        break;
                    case 1:
                        saveSpeed(7,"0,7");
                        break;
                    case 2:
                        saveSpeed(10,"1");
                        break;
                    case 3:
                        saveSpeed(13,"1,3");
                        break;
                }

                // Отключаем диалог
                try {
                    // Uses the same field as the chessboard dialog; it was reassigned to this
                    // speed dialog before show, so this dialog is the one dismissed.
                    alertDialogChangeChessboard.dismiss();
                }
                catch (IllegalArgumentException exn)
                {
                    exn.printStackTrace();
                }
                catch(Exception exn)
                {

                }
            }

        });

        // Overwrites the shared field; a chessboard dialog still open from before would no longer
        // be reachable through it.
        alertDialogChangeChessboard = builder.create();
        alertDialogChangeChessboard.show();
    }

    /**
     * Only int_speedBtw is written to userSpeedDebut; speedInString only builds the toast, so
     * callers must pass matching pairs such as 10 and "1".
     */
    public void saveSpeed(int int_speedBtw, String speedInString)
    {
        BufferedWriter bw;

        try {
            bw = new BufferedWriter(new OutputStreamWriter(getActivity().
                    openFileOutput("userSpeedDebut", Context.MODE_PRIVATE)));

            String data = Integer.toString(int_speedBtw);

            bw.write(data);
            bw.close();

            // For the first option the message reads the debutSpeed label, then " = 0,5 ", then
            // the seconds label.
            String message = getResources().getString(R.string.debutSpeed) + " = " + speedInString + " " + getResources().getString(R.string.seconds);

            Toast.makeText(getActivity(),message, Toast.LENGTH_SHORT).show();

            Log.d(General.TAG, "Сохранили в файл. Скорость дебютов = " + data);
        }
        catch (FileNotFoundException exn) { exn.printStackTrace(); }
        catch (IOException exn) { exn.printStackTrace(); }
    }

    /**
     * The positive button, labeled from showCupNO, writes 0 and the negative, labeled from
     * showCupYes, writes 1, so the stored 1 goes with the yes label.
     */
    public void showCube()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.MyDialogTheme);
        builder.setMessage(getString(R.string.makeСhoice))
                .setPositiveButton(R.string.showCupNO, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        saveCube(0);
                        dialog.cancel();
                    }
                })

                .setNegativeButton(R.string.showCupYes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        saveCube(1);
                        dialog.cancel();

                    }
                })
        ;

        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(R.string.showCup);
        alertDialog.show();
    }

    /**
     * Same overwrite pattern, with userCube holding 0 or 1 from showCube.
     */
    public void saveCube(int cub)
    {
        BufferedWriter bw;

        try {
            bw = new BufferedWriter(new OutputStreamWriter(getActivity().
                    openFileOutput("userCube", Context.MODE_PRIVATE)));

            String data = Integer.toString(cub);

            bw.write(data);
            bw.close();

            Toast.makeText(getActivity(), getResources().getString(R.string.changesSaved), Toast.LENGTH_SHORT).show();

            Log.d(General.TAG,"Сохранили в файл. Код показа кубка = " + data);
        }

        catch (FileNotFoundException exn) { exn.printStackTrace(); }
        catch (IOException exn) { exn.printStackTrace(); }
    }

    /**
     * Called from both onViewCreated and onResume, so coming back to this screen restores its
     * title.
     */
    public void setTitle()
    {
        getActivity().setTitle(getString(R.string.action_settings));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.settings, container, false);
    }

    @Override
    public void onResume()
    {
        // Sets the title before the base resume runs, so it does not wait on anything the base
        // does.
        setTitle();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the base. Consent callbacks that are still pending can run later,
        // which is why they check getActivity.
        super.onDestroy();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        // Hides the remove_all_fav item on this screen; findItem returns null when the menu lacks
        // that id, and setVisible would then throw.
        menu.findItem(R.id.remove_all_fav).setVisible(false);
    }

    /**
     * Overridden with an empty body, so calling it on this screen does nothing.
     */
    @Override
    public void showFirstDialog()
    {

    }

    // не нужно отображать категории
    @Override
    public void displaySections()
    {

    }
}
