/*
 * Static, stateless helpers used across the app for locale date and time formatting, relative day
 * labels and ages, and connectivity checks. They also cover Celsius and Fahrenheit conversion and
 * display, drawable-to-bitmap conversion, circular cropping, Base64 encoding and downloading a URL
 * into a file. getDatum and getAge both move their calendars to local midnight through resetTime
 * first, so they compare whole days only. saveFileFromUrl relies on getFileFromUrl for the
 * connection and is responsible for closing the stream it returns. It blocks the calling thread
 * for the whole download.
 */
package cz.belralix.teplutkomer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import cz.belralix.teplutkomer.activity.SettingsActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class Utils {
    public static String formatDate(long time) {
        return formatDate(new Date(time));
    }

    /**
     * Uses the default locale's long date style, so the text follows the device language.
     */
    public static String formatDate(Date time) {
        return DateFormat.getDateInstance(DateFormat.LONG).format(time);
    }

    public static String formatTime(long time) {
        return formatTime(new Date(time));
    }

    /**
     * Uses the default locale's short time style, which leaves out seconds.
     */
    public static String formatTime(Date time) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(time);
    }

    public static boolean haveNetworkConnection(final Context context) {
        return haveNetworkConnection(context, true, true);
    }

    /**
     * Collects NetworkInfo for each network the system knows, through getAllNetworks on Lollipop
     * and newer and getAllNetworkInfo before that. With both flags true, any connected Wi-Fi or
     * mobile network is enough; with only wifi true, only Wi-Fi counts. In every other case,
     * including both flags false, the mobile result is returned. A missing ConnectivityManager
     * gives false.
     */
    public static boolean haveNetworkConnection(final Context context, boolean wifi, boolean mobile) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        ArrayList<NetworkInfo> netInfo = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Network[] networks = connectivityManager.getAllNetworks();
            for (final Network net : networks) {
                netInfo.add(connectivityManager.getNetworkInfo(net));
            }
        } else {
            Collections.addAll(netInfo, connectivityManager.getAllNetworkInfo());
        }

        boolean haveWifi = false;
        boolean haveMobile = false;

        for (final NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                if (ni.isConnected()) {
                    haveWifi = true;
                }
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (ni.isConnected()) {
                    haveMobile = true;
                }
            }
            // Until a connected WIFI or MOBILE network has been seen, any connected network of
            // another type is counted as Wi-Fi.
            if (!haveWifi && !haveMobile) {
                haveWifi = ni.isConnected();
            }
        }

        if (wifi && mobile) {
            return haveWifi || haveMobile;
        }
        if (wifi) {
            return haveWifi;
        }
        return haveMobile;
    }

    public static void openAppOnGooglePlay(Activity act) {
        openAppOnGooglePlay(act, act.getPackageName());
    }

    /**
     * The market scheme is handled by an installed store app. When no activity accepts it, the
     * ActivityNotFoundException leads to opening the same details page through the Play Store web
     * address instead.
     */
    private static void openAppOnGooglePlay(Activity act, String appPackageName) {
        try {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException an) {
            act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Standard conversion; for example, 37.0 gives 37.0 * 9 / 5 + 32 = 98.6.
     */
    public static double celsiusToFahrenheit(double teplota) {
        return (teplota * 9 / 5) + 32;
    }

    /**
     * Compresses at JPEG quality 100, so any transparency is lost. It then encodes with
     * Base64.DEFAULT, which wraps the output into lines.
     */
    static String encodeBitmapToBase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Inverse of celsiusToFahrenheit; for example, 98.6 gives 5 * 66.6 / 9 = 37.0.
     */
    public static double fahrenheitToCelsius(double teplota) {
        return (5 * (teplota - 32)) / 9;
    }

    /**
     * The temperature is taken as Celsius and converted only when the Fahrenheit setting is on.
     * The format strings receive the raw double.
     */
    public static String formatTemperature(Context context, double temperature) {
        if (SettingsActivity.useFahrenheit(context)) {
            return context.getString(R.string.grades_fahrenheit, celsiusToFahrenheit(temperature));
        } else {
            return context.getString(R.string.grades_celsius, temperature);
        }
    }

    /**
     * Builds a readable span between today and the birthday, with both cut to midnight. Joda
     * Interval needs a start that is not after its end, hence the ordering, and the sign is kept
     * separately in minus. The period is split into years, months and days, and each nonzero part
     * becomes a plural string, joined by ", ". So 1 year, 2 months and 0 days gives the years
     * text, a comma and the months text. An empty result on the same day becomes R.string.dnes;
     * otherwise a future birthday gets a leading "- ".
     */
    public static String getAge(Context context, long birthday) {
        Calendar aktualni = Calendar.getInstance();
        resetTime(aktualni);
        long aktualniCas = aktualni.getTimeInMillis();

        Calendar rodDatum = Calendar.getInstance();

        rodDatum.setTimeInMillis(birthday);
        resetTime(rodDatum);
        long rodDatumCas = rodDatum.getTimeInMillis();

        Interval interval;
        if (aktualniCas > rodDatumCas) {
            interval = new Interval(rodDatumCas, aktualniCas);
        } else {
            interval = new Interval(aktualniCas, rodDatumCas);
        }

        Period period = interval.toPeriod().normalizedStandard(PeriodType.yearMonthDay());

        boolean minus = aktualniCas < rodDatumCas;

        String year = "";
        String month = "";
        String day = "";

        int yearV = period.getYears();
        int monthV = period.getMonths();
        int dayV = period.getDays();

        if (yearV > 0) {
            year = context.getResources().getQuantityString(R.plurals.years, yearV, yearV);
        }

        if (year.isEmpty()) {
            year = "";
        }

        if (monthV > 0) {
            month = context.getResources().getQuantityString(R.plurals.months, monthV, monthV);
        }

        if (!month.isEmpty()) {
            if (year.isEmpty()) {
                year = month;
            } else {
                year += ", " + month;
            }
        }

        if (dayV > 0) {
            day = context.getResources().getQuantityString(R.plurals.days, dayV, dayV);
        }

        if (!day.isEmpty()) {
            if (year.isEmpty()) {
                year = day;
            } else {
                year += ", " + day;
            }
        }

        if (year.isEmpty()) {
            year = context.getString(R.string.dnes);
        } else {
            year = (minus ? "- " : "") + year;
        }

        return year;
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap. Bitmap.createBitmap
     * throws when that size is zero or negative, as it is for drawables that have no intrinsic
     * size.
     */
    private static Bitmap getBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Tries AppCompatResources first, returning a BitmapDrawable's bitmap or rendering a
     * VectorDrawableCompat. Anything else is loaded again through ContextCompat and, below
     * Lollipop, wrapped and mutated. A BitmapDrawable's bitmap is then returned, and on Lollipop
     * and newer a platform VectorDrawable is rendered while any other type throws
     * IllegalArgumentException. On older releases other types return null, and a null from
     * ContextCompat also gives null.
     */
    static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawableCompat) {
            return getBitmap(drawable);
        } else {
            final Drawable drawableDraw = ContextCompat.getDrawable(context, drawableId);

            if (drawableDraw == null) {
                return null;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                drawable = (DrawableCompat.wrap(drawableDraw)).mutate();
            } else {
                drawable = drawableDraw;
            }

            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (drawable instanceof VectorDrawable) {
                    return getBitmap(drawable);
                } else {
                    throw new IllegalArgumentException("unsupported drawable type");
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Picks a background from bands whose lower bound is inclusive: below 37, then [37, 37.5),
     * [37.5, 38), and whole-degree bands up to 42 and above. For example, 37.5 falls into
     * calendar_bg_375 and 42.0 into calendar_bg_420.
     */
    static int getCalendarCellBgColor(Context context, double temperature) {
        int color;
        if (temperature < 37) {
            color = R.color.calendar_bg_0;
        } else if (temperature < 37.5) {
            color = R.color.calendar_bg_370;
        } else if (temperature < 38) {
            color = R.color.calendar_bg_375;
        } else if (temperature < 39) {
            color = R.color.calendar_bg_380;
        } else if (temperature < 40) {
            color = R.color.calendar_bg_390;
        } else if (temperature < 41) {
            color = R.color.calendar_bg_400;
        } else if (temperature < 42) {
            color = R.color.calendar_bg_410;
        } else {
            color = R.color.calendar_bg_420;
        }

        return context.getResources().getColor(color);
    }

    /**
     * Returns R.string.vcera for the previous calendar day, R.string.dnes for the same day, and
     * the long locale date otherwise, including tomorrow and later days.
     */
    static String getDatum(Context context, long time) {
        Calendar aktualni = Calendar.getInstance();
        resetTime(aktualni);

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        resetTime(cal);

        long now = aktualni.getTimeInMillis();
        long timeMillis = cal.getTimeInMillis();

        long diff = (timeMillis - now);
        // push the difference one hour away from zero before truncating to whole days
        if (diff > 0) {
            diff += 60 * 60 * 1000;
        } else {
            diff -= 60 * 60 * 1000;
        }

        // A day on which the clock changes lasts 23 or 25 hours, so midnight yesterday can be
        // -82,800,000 ms away. Shifting by an hour gives -86,400,000, and toDays, which truncates
        // toward zero, then yields -1 instead of 0. For the same day, 0 minus an hour still
        // truncates to 0.
        long days = TimeUnit.MILLISECONDS.toDays(diff);

        String datum;
        if (days == -1) {
            datum = context.getString(R.string.vcera);
        } else if (days == 0) {
            datum = context.getString(R.string.dnes);
        } else {
            Date date = new Date(timeMillis);

            datum = DateFormat.getDateInstance(DateFormat.LONG).format(date);
        }
        return datum;
    }

    /**
     * Opens the connection through Firebase Performance instrumentation and connects. The caller
     * must close the returned stream. A connection failure or an HTTP error status surfaces as an
     * IOException.
     */
    private static InputStream getFileFromUrl(String urlString) throws IOException {
        URL url = new URL(urlString);

        HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        urlConnection.setDoInput(true);
        urlConnection.connect();

        return urlConnection.getInputStream();
    }

    /**
     * Maps an icon index to its drawable; 0 and any value outside 1 to 11 give icon 0.
     */
    public static int getPersonIconRes(int iconIndex) {
        switch (iconIndex) {
            case 1:
                return R.drawable.ic_person_icon_1_white;
            case 2:
                return R.drawable.ic_person_icon_2_white;
            case 3:
                return R.drawable.ic_person_icon_3_white;
            case 4:
                return R.drawable.ic_person_icon_4_white;
            case 5:
                return R.drawable.ic_person_icon_5_white;
            case 6:
                return R.drawable.ic_person_icon_6_white;
            case 7:
                return R.drawable.ic_person_icon_7_white;
            case 8:
                return R.drawable.ic_person_icon_8_white;
            case 9:
                return R.drawable.ic_person_icon_9_white;
            case 10:
                return R.drawable.ic_person_icon_10_white;
            case 11:
                return R.drawable.ic_person_icon_11_white;
            case 0:
            default:
                return R.drawable.ic_person_icon_0_white;
        }
    }

    /**
     * Crops the centred square of the shorter side and masks it to a circle. The circle is drawn
     * first, then SRC_IN keeps the bitmap's pixels only where the circle is opaque. For a 200 x
     * 100 input the side is 100, x = (200 - 100) / 2 = 50, and the radius is 50.
     */
    static Bitmap getRoundedShape(Bitmap scaleBitmapImage) {
        int targetWidth = scaleBitmapImage.getWidth();
        int targetHeight = scaleBitmapImage.getHeight();
        int x = 0;
        int y = 0;
        if (targetWidth < targetHeight) {
            targetHeight = targetWidth;
            y = (scaleBitmapImage.getHeight() - targetHeight) / 2;
        } else {
            targetWidth = targetHeight;
            x = (scaleBitmapImage.getWidth() - targetWidth) / 2;
        }

        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth,
                targetHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(targetBitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        float radius = targetWidth / 2;
        canvas.drawCircle(radius, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // centred square crop of the source
        canvas.drawBitmap(scaleBitmapImage, new Rect(x, y, x + targetWidth, y + targetHeight), new Rect(0, 0, targetWidth, targetHeight), paint);

        return targetBitmap;
    }

    /**
     * Reads the device's 12- or 24-hour setting through the Android DateFormat, not the
     * java.text.DateFormat used by the formatters above.
     */
    public static boolean is24HourFormat(Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    /**
     * Resets the calendar so the values return are without time.
     *
     * @param calendar calendar to reset
     */
    private static void resetTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Copies the response body into filePath in 4096-byte chunks and returns true only when the
     * whole copy finished and the output closed without error. Any IOException while connecting,
     * opening the file or copying returns false, after the finally block has closed both streams
     * and deleted the file. A failed close of the output after a full copy returns false but keeps
     * the file, because copied is already true.
     */
    static boolean saveFileFromUrl(File filePath, String urlString) {
        boolean result = false;
        boolean copied = false;
        InputStream input = null;
        OutputStream output = null;
        try {
            try {
                input = getFileFromUrl(urlString);
                output = new FileOutputStream(filePath);

                byte[] data = new byte[4096];
                int count;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((count = input.read(data)) > 0) {
                    output.write(data, 0, count);
                }
                copied = true;
                result = true;
            } catch (FileNotFoundException fileNotFoundException) {
                fileNotFoundException.printStackTrace();
                return false;
            } catch (IOException ioException) {
                ioException.printStackTrace();
                return false;
            }
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    result = false;
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
            // a partly written file is removed
            if (!copied) {
                filePath.delete();
            }
        }

        return result;
    }
}
