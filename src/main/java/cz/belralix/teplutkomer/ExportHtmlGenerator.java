/*
 * Builds one HTML report of a person's temperature and medication records for the date range given
 * to the constructor. getHtml is the only public entry point. It writes a header and shared CSS,
 * then adds a list, a Monday-first calendar grid, a chart picture and a legend, according to its
 * four flags. Each section comes from its own helper, which returns an HTML fragment or the
 * no-data text. Icons, the header picture and the chart are embedded as base64 PNG data URIs, so
 * the page needs no external files. The database is opened and closed inside getHtml; the helpers
 * only read the constructor's fields.
 */
package cz.belralix.teplutkomer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import cz.belralix.teplutkomer.db.CureTable;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.Lek;
import cz.belralix.teplutkomer.db.Srazeni;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.CureModel;
import cz.belralix.teplutkomer.model.PersonModel;
import cz.belralix.teplutkomer.model.SrazeniModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import com.github.mikephil.charting.data.Entry;

public class ExportHtmlGenerator {

    private final Context context;
    private final PersonModel personModel;
    /**
     * dateFrom and dateTo are epoch milliseconds bounding the export. They are printed in the
     * header, passed to every table query and, in getGraphHtml, turned into a whole-day count.
     */
    private final long dateFrom;
    private final long dateTo;
    /**
     * Chart helper whose line chart getGraphHtml fills with data and then captures as a bitmap.
     */
    private final ChartHelper chartHelper;

    /**
     * Shortcut that resolves a string resource and wraps it in the tag with empty class, style and
     * extra attributes.
     */
    private String getHtmlItem(String item, @StringRes int textResId) {
        return getHtmlItem(item, context.getString(textResId), "", "", "");
    }

    /**
     * vrati kod <i>stringChild</i> zabaleny v dane znacce
     *
     * @param item        napr. td
     * @param parm        dalsi parametry znacky
     */
    private String getHtmlItem(String item, String stringChild, String parms, String style, String parm) {
        // Class and style attributes are always written, even when empty. parm is inserted raw
        // inside the opening tag, which is how getListHtml adds colspan="2". stringChild is
        // inserted as is, which lets callers nest markup such as <br/> or <img>.
        return "<" + item + " class=\"" + parms + "\" style=\"" + style + "\" " + parm + ">" + stringChild + "</" + item + ">";
    }

    private String getHtmlTd(String stringChild, @Nullable String parms, @Nullable String style) {
        return getHtmlItem("td", stringChild, parms, style, "");
    }

    private String getHtmlTd(String stringChild) {
        return getHtmlItem("td", stringChild, "", "", "");
    }

    /**
     * Formats the colour int as uppercase hex and drops the first two digits, which are the alpha
     * byte of an opaque ARGB value: 0xFFFF8800 gives "FFFF8800" and then "FF8800".
     */
    private String getHtmlColor(int i) {
        String x = String.format("%X", i);
        return x.substring(2);
    }

    private String getHtmlH1(@StringRes int textResId) {
        return getHtmlItem("h1", textResId);
    }

    private String getHtmlH2(@StringRes int textResId) {
        return getHtmlItem("h2", textResId);
    }

    private String getHtmlH3(@StringRes int textResId) {
        return getHtmlItem("h3", textResId);
    }

    private String getHtmlP(@StringRes int textResId) {
        return getHtmlItem("p", context.getString(textResId), "", "", "");
    }

    private String getHtmlTh(@StringRes int stringResValue) {
        return getHtmlItem("th", stringResValue);
    }

    private String getHtmlTh(String stringValue) {
        return getHtmlItem("th", stringValue, "", "", "");
    }

    // text zadany uzivatelem nesmi rozbit HTML
    private String escapeHtml(String text) {
        // Applied to every user-typed name, title and note. TextUtils.htmlEncode replaces
        // characters such as <, >, & and quotes with entities; null passes through as null.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Renders a vector drawable to a bitmap, flattens its transparency onto white and embeds it as
     * an <img>. Returns null when no bitmap can be made, so callers can fall back to text.
     */
    private String generateHtmlImage(@DrawableRes int drawableResId) {
        Bitmap bitmap = Utils.getBitmapFromVectorDrawable(context, drawableResId);
        if (bitmap == null) {
            return null;
        } else {
            // alphaToWhite recycles the bitmap it is given, so only the returned copy may be used
            // after this line.
            bitmap = alphaToWhite(bitmap);
            return generateHtmlImage(bitmap);
        }
    }

    private String generateHtmlImage(Bitmap bitmap) {
        if (bitmap == null) return null;
        // The PNG is inlined as a base64 data URI, keeping the exported page a single file.
        return "<img src=\"data:image/png;base64," + Utils.encodeBitmapToBase64(bitmap) + "\" alt=\"image\"/>";
    }

    /**
     * Konstruktor
     */
    public ExportHtmlGenerator(final Context context, PersonModel personModel, long dateFrom, long dateTo, final ChartHelper chartHelper) {
        this.context = context;
        this.chartHelper = chartHelper;
        this.personModel = personModel;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    /**
     * Makes a bitmap of the same size and config, fills it white and draws the image on top, so
     * transparent pixels come out white in the export. The input is recycled and must not be used
     * afterwards.
     */
    private Bitmap alphaToWhite(Bitmap image) {
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(image, 0f, 0f, null);
        image.recycle();
        return bitmap;
    }


    /**
     * A stored temperature of exactly 0 means no measurement and is shown as the not-measured
     * text; any other value goes through the shared formatter.
     */
    private String formatTemperatureValue(double temperature) {
        // bylo zadano 0, neznama hodnota
        if (temperature == 0) {
            return context.getString(R.string.grades_nemereno);
        } else return Utils.formatTemperature(context, temperature);
    }

    /**
     * Picks cell content for a cooling or medication option. With a positive title resource it
     * returns the option's icon, or its title text when the icon cannot be drawn. Otherwise it
     * returns defaultValue unchanged, which callers set to a dash.
     */
    private String generateSrazeniHtmlImage(SrazeniModel srazeniModel, String defaultValue) {
        if (srazeniModel.getTitleResId() > 0) {
            defaultValue = generateHtmlImage(srazeniModel.getDrawableResId());
            if (defaultValue == null) defaultValue = context.getString(srazeniModel.getTitleResId());
        }
        return defaultValue;
    }

    /**
     * Lays the range out as weeks of seven 60px cells. Each cell shows day and month and, when the
     * day has a reading, the temperature on its temperature-based background colour. Empty
     * extraData returns the no-data text and no table.
     */
    private String getCalendarHtml(long dateFrom, long dateTo, ArrayList<CaldroidCustomExtraData> extraData) {
        if (extraData.size() == 0)
        /** zadna data */
            return context.getString(R.string.export_no_data);

        StringBuilder html = new StringBuilder();
        //html format for the page
        html.append("<style>" +
                ".kalendar td img {vertical-align: middle;} " +
                ".kalendar tr {margin:0;} " +
                ".kalendar th {padding:7px;} " +
                ".kalendar td {margin:0; border:1px solid black; width:60px; height:60px; padding: 1px 8px; text-align: center; vertical-align: center; }" +
                "</style>");
        html.append("<table class=\"kalendar\" cellspacing=\"0\" cellpadding=\"0\">");

        // getShortWeekdays is indexed by the Calendar day constants, so the header row is written
        // in the fixed Monday-to-Sunday order listed below.
        String[] weekdaysShort = DateFormatSymbols.getInstance().getShortWeekdays();

        html.append("<tr>");
        html.append(getHtmlTh(weekdaysShort[Calendar.MONDAY]));
        html.append(getHtmlTh(weekdaysShort[Calendar.TUESDAY]));
        html.append(getHtmlTh(weekdaysShort[Calendar.WEDNESDAY]));
        html.append(getHtmlTh(weekdaysShort[Calendar.THURSDAY]));
        html.append(getHtmlTh(weekdaysShort[Calendar.FRIDAY]));
        html.append(getHtmlTh(weekdaysShort[Calendar.SATURDAY]));
        html.append(getHtmlTh(weekdaysShort[Calendar.SUNDAY]));
        html.append("</tr>");

        // zacatek prvniho dne rozsahu
        Calendar dumFrom = Calendar.getInstance();
        dumFrom.setTimeInMillis(dateFrom);
        dumFrom.set(Calendar.HOUR_OF_DAY, 0);
        dumFrom.set(Calendar.MINUTE, 0);
        dumFrom.set(Calendar.SECOND, 0);
        // The start is set to one millisecond past midnight; the per-day match below needs a
        // reading to be later than this instant.
        dumFrom.set(Calendar.MILLISECOND, 1);

        Calendar dumTo = Calendar.getInstance();
        dumTo.setTimeInMillis(dateTo);

        // posunout zacatek zpet na pondeli
        int addDays = (dumFrom.get(Calendar.DAY_OF_WEEK) + 7 - Calendar.MONDAY) % 7;
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7 and MONDAY is 2. A Wednesday start (4)
        // gives (4+7-2)%7=2 days back, a Sunday start (1) gives 6 and a Monday gives 0.
        dumFrom.add(Calendar.DATE, -addDays);
        long time = dumFrom.getTimeInMillis();
        // posunout konec dopredu na nedeli
        addDays = (7 - dumTo.get(Calendar.DAY_OF_WEEK) + Calendar.SUNDAY) % 7;
        // The end is moved forward the same way: a Wednesday end (4) gives (7-4+1)%7=4 days to
        // Sunday, Saturday gives 1 and Sunday gives 0. The end keeps dateTo's time of day.
        dumTo.add(Calendar.DATE, addDays);
        long timeTo = dumTo.getTimeInMillis();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        // Steps one calendar day at a time from the shifted start. Rows balance because the range
        // starts on a Monday and ends on a Sunday.
        while (cal.getTimeInMillis() < timeTo) {
            // dayToInc is this cell's start instant. nextDay is a clone moved on by one calendar
            // date; it is the upper bound for matching and also the next loop value, so every step
            // keeps the same clock time.
            long dayToInc = cal.getTimeInMillis();
            Calendar nextDay = (Calendar) cal.clone();
            nextDay.add(Calendar.DATE, 1);

            double temperature = 0;
            for (CaldroidCustomExtraData extraData1 : extraData) {
                // jestli data jsou ve stejny den, pouzit prvni z nich
                if (extraData1.getTime() < nextDay.getTimeInMillis() && (extraData1.getTime() > dayToInc)) {
                    // Because of the break, a day with several entries shows whichever one comes
                    // first in extraData's order.
                    temperature = extraData1.getTemperature();
                    break;
                }
            }

            // -----------------------
            int numberOfDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);

            // A row opens on each Monday and closes on each Sunday. Since the loop starts on a
            // Monday, every row gets seven cells.
            if (numberOfDayOfWeek == Calendar.MONDAY)
                html.append("<tr>");

            // pred vikendem zobrazi cernou caru
            final String borderRight = numberOfDayOfWeek == Calendar.FRIDAY ? "border-right:3px solid black;" : "";
            // The label is day then month number, so 5 March becomes "5. 3."; Calendar counts
            // months from 0, hence the +1.
            String dayMName = cal.get(Calendar.DAY_OF_MONTH) + ". " + (cal.get(Calendar.MONTH) + 1) + ".";
            // pokud je vikend
            if (numberOfDayOfWeek == Calendar.SATURDAY || numberOfDayOfWeek == Calendar.SUNDAY) {
                dayMName =  "<strong>"+dayMName+"</strong>";
            }

            // A temperature of 0, whether nothing matched or 0 was stored, leaves the cell
            // uncoloured. The non-breaking space keeps the second line so cell heights stay equal.
            if (temperature > 0) {
                final String temperatureString = Utils.formatTemperature(context, temperature);
                final String backgroundColor = getHtmlColor(Utils.getCalendarCellBgColor(context, temperature));
                html.append(getHtmlTd(dayMName+"<div style=\"margin-top: 4px;\">"+temperatureString+"</div>", "", borderRight+" background-color: "+backgroundColor+";"));
            } else {
                /** zadna teplota */
                html.append(getHtmlTd(dayMName+"<div style=\"margin-top: 4px;\">&nbsp;</div>", "", borderRight));
            }

            if (numberOfDayOfWeek == Calendar.SUNDAY)
                html.append("</tr>");

            // Moves on to the clone, so the loop stops once a day's start reaches the shifted end
            // instant.
            cal = nextDay;
        }

        html.append("</table>");

        html.append(getHtmlP(R.string.mesicni_prehled_note));

        return html.toString();
    }

    /**
     * Vrati HTML kod s grafem
     */
    private String getGraphHtml(ArrayList<TemperatureModel> temperatures) {
        // Empty input returns the no-data text without touching the chart.
        if (temperatures.isEmpty())
            return context.getString(R.string.export_no_data);

        // nastavit cas odkud zacit hodiny, vzdy od toho stejneho dna
        Calendar calendar = Calendar.getInstance();
        // Midnight of the current date, not of dateFrom, is what the chart helper receives as its
        // start-of-day reference.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);

        final long todayStart = calendar.getTimeInMillis();
        // Whole days in the range, truncated toward zero: a span of 7.5 days gives 7.
        final int days = (int) ((dateTo - dateFrom) / DateUtils.DAY_IN_MILLIS);

        final ArrayList<Entry> dataMereni = new ArrayList<>();
        // This second series is passed to the chart helper empty; nothing in this method adds to
        // it.
        final ArrayList<Entry> dataBezMerenii = new ArrayList<>();

        for (TemperatureModel temperatureModel : temperatures) {
            // Only positive temperatures are added, so entries with no measurement are left out of
            // the series. x is the entry time and y is the value as a float.
            if (temperatureModel.getTemperature() > 0) {
                dataMereni.add(new Entry(temperatureModel.getTime(), (float) temperatureModel.getTemperature()));
            }
        }

        // Order matters here: the bitmap on the next line is captured from the chart in the state
        // this call leaves it.
        this.chartHelper.updateChartDetail(dateFrom, dateTo, dataMereni, dataBezMerenii, todayStart, days);
        return generateHtmlImage(chartHelper.getLineChart().getChartBitmap());
    }

    private String getHeaderHtml() {
        // Header picture, embedded as a PNG in the right-hand cell below.
        final Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.export_hlavicka);

        final StringBuilder header = new StringBuilder();

        // Full-width table with two cells: title, range and person details on the left, and the
        // picture aligned right.
        header.append("<table style=\"width: 100%;\"><tr><td>");
        // nadpis se jmenem aplikace
        header.append("<h1>"+context.getString(R.string.export_title, context.getString(R.string.app_name))+"</h1>");

        header.append("<p>");
        header.append("<strong>" + this.context.getString(R.string.export_date_from) + ":</strong> ").append(Utils.formatDate(this.dateFrom));
        header.append("<br/>");
        header.append("<strong>" + this.context.getString(R.string.export_date_to) + ":</strong> ").append(Utils.formatDate(this.dateTo));
        header.append("<br/><br/>");

        // Without a person the name and birth lines are left out, but the rest of the header is
        // still written.
        if (this.personModel != null) {
            // jmeno osoby
            header.append("<strong>" + this.context.getString(R.string.name) + ":</strong> ").append(escapeHtml(this.personModel.getName()));
            header.append("<br/>");
            header.append("<strong>" + this.context.getString(R.string.birth) + ":</strong> ").append(Utils.formatDate(this.personModel.getBirth()));
            header.append("<br/>");
        }

        header.append("</p>");

        header.append("</td><td style=\"text-align:right;\">").append(generateHtmlImage(bitmap)).append("</td></tr></table>");

        header.append("<br/><br/>");

        return header.toString();
    }

    private String getLegendHtml() {
        // The two option lists become two tables. Physical cooling options go three to a row;
        // medications go one to a row with their full description.
        ArrayList<SrazeniModel> srazeniFyz = Srazeni.getListSrazeniFyzikalni();
        ArrayList<SrazeniModel> srazeniMed = Srazeni.getListSrazeniMedikaci();

        StringBuilder legenda = new StringBuilder();
        legenda.append("<style>" +
                ".legenda td {height: 50px;vertical-align: middle !important;} .icon img {width:40px;height:40px;margin:0;padding:0;}" +
                "</style>");

        legenda.append(getHtmlH3(R.string.temperature_add_srazeni_fyz));


        legenda.append("<table class=\"legenda\" width=\"100%\">");


        legenda.append("<tr>");
        for (int i = 0; i < srazeniFyz.size(); i++) {
            SrazeniModel srazeniModel = srazeniFyz.get(i);

            // Each option takes two cells, icon then title, so a full row of three options holds
            // six cells.
            legenda.append(getHtmlTd(generateSrazeniHtmlImage(srazeniModel, "-"), "icon", "")); // bez titulku se zobrazi jen pomlcka
            legenda.append(getHtmlTd(context.getString(srazeniModel.getTitleResId()), "", ""));

            // After every third option the row is closed and a new one opened: options 0, 1 and 2
            // fill the first row, and 3 starts the second.
            if (((i + 1) % 3) == 0) {
                /* po treti polozce zalomi radek */
                legenda.append("</tr><tr>");
            }
        }
        legenda.append("</tr>");

        legenda.append("</table><br/>");


        legenda.append(getHtmlH3(R.string.temperature_add_srazeni_med));

        legenda.append("<table class=\"legenda\" width=\"100%\">");
        for (int i = 0; i < srazeniMed.size(); i++) {
            SrazeniModel srazeniModel = srazeniMed.get(i);
            String image = generateSrazeniHtmlImage(srazeniModel, "-");

            legenda.append("<tr>");
            legenda.append(getHtmlTd(image, "icon", ""));
            legenda.append(getHtmlTd(srazeniModel.fullInfo(context), "", ""));
            legenda.append("</tr>");
        }

        legenda.append("</table><br/>");

        return legenda.toString();
    }

    private String getListHtml(ArrayList<UserDataItemModel> userDataItems) {
        // Empty input returns the no-data text. Otherwise items are printed in the order received,
        // which getHtml sorts newest first.
        if (userDataItems.size() == 0) {
            return context.getString(R.string.export_no_data);
        }

        StringBuilder body = new StringBuilder();

        body.append("<table class=\"tabulka\">");

        body.append("<tr>");
        body.append(getHtmlTh(R.string.export_list_date));
        body.append(getHtmlTh(R.string.export_list_time));
        body.append(getHtmlTh(R.string.export_list_temp));
        // One empty header cell spans the two icon columns, cooling and medication.
        body.append(getHtmlItem("th", "", "", "", "colspan=\"2\""));
        body.append(getHtmlTh(context.getString(R.string.export_list_title)+"/"+context.getString(R.string.export_list_note)));
        body.append("</tr>");

        // getWeekdays is indexed by Calendar.DAY_OF_WEEK values 1 to 7; it supplies the weekday
        // name under each date.
        String[] weekdays = DateFormatSymbols.getInstance().getWeekdays();
        // Day of the previous printed row, used to insert a separator row whenever the day
        // changes.
        Calendar calendarLast = null;
        for (UserDataItemModel userDataItem : userDataItems) {
            Calendar calendarItem = Calendar.getInstance();
            calendarItem.setTimeInMillis(userDataItem.getTime());

            // These defaults are shown when an item supplies nothing. The dash with a non-breaking
            // second line keeps the same two-line height as filled cells.
            String temperature = "-";
            String bg = "";
            String srazeniFyz = "-<br/>&nbsp;";
            String lek = "-<br/>&nbsp;";
            String title = "";
            String note = "";

            // Items are either temperature entries or medication-only entries. Any item that is
            // not a TemperatureModel is handled as a CureModel.
            if (userDataItem instanceof TemperatureModel) {
                // je zadana teplota
                TemperatureModel temperatureModel = (TemperatureModel) userDataItem;

                // A zero temperature shows the not-measured text, but the background colour is
                // still looked up for that value.
                temperature = formatTemperatureValue(temperatureModel.getTemperature());

                // obarveni dle teploty - stejne jako kalendar
                bg = "background-color:" + getHtmlColor(Utils.getCalendarCellBgColor(context, temperatureModel.getTemperature())) + ";";

                // Option ids are mapped to models and drawn as icons; an option without a title
                // keeps the dash default.
                srazeniFyz = generateSrazeniHtmlImage(Srazeni.getSrazeniFyzikalni(temperatureModel.getSrazeniFyzikalni()), "-<br/>&nbsp;");
                lek = generateSrazeniHtmlImage(Srazeni.getSrazeniMedikaci(temperatureModel.getSrazeniMedikaci()), "-<br/>&nbsp;");

                title = escapeHtml(temperatureModel.getTitle());
                note = escapeHtml(temperatureModel.getNote());
            } else {
                // je zadany jen lek
                CureModel cureModel = (CureModel) userDataItem;

                // Only a positive medication id is looked up. A failed icon render returns null,
                // which the next line turns back into the dash.
                if (cureModel.getLek() > 0) {
                    lek = generateHtmlImage(Lek.getLek(cureModel.getLek()).getDrawableResId());
                }
                if (lek == null) lek = "-<br/>&nbsp;";

                srazeniFyz = "-<br/>&nbsp;";

                title = escapeHtml(cureModel.getTitle());
                note = escapeHtml(cureModel.getNote());
            }

            // The first row only sets the reference day, so no separator appears above it.
            if (calendarLast == null) calendarLast = calendarItem;
            // The separator spans six columns to match the six data cells of each row.
            if (!isSameDay(calendarLast, calendarItem)) {
                body.append("<tr><td colspan=\"6\" style=\"border-bottom: 1px solid lightgray;\"></td></tr>");
                calendarLast = calendarItem;
            }

            body.append("<tr>");
            // Date above weekday name; the other cells add a blank second line so every row is two
            // lines high.
            body.append(getHtmlTd(Utils.formatDate(userDataItem.getTime()) + "<br/>" + weekdays[calendarItem.get(Calendar.DAY_OF_WEEK)]));
            body.append(getHtmlTd(Utils.formatTime(userDataItem.getTime()) + "<br/>&nbsp;", "prava", ""));
            body.append(getHtmlTd(temperature + "<br/>&nbsp;", "stred", bg));
            body.append(getHtmlTd(srazeniFyz, "icon stred", ""));
            body.append(getHtmlTd(lek, "icon stred", ""));
            body.append(getHtmlTd(title+"<br/>"+note,"",""));
            body.append("</tr>");

        }

        body.append("</table><br/>");

        return body.toString();
    }

    /**
     * Compares year, month and day of month in each Calendar's own time zone; the time of day is
     * ignored.
     */
    private boolean isSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
                c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Sections are added in a fixed order: list, calendar, graph, legend, each only when its flag
     * is set. With no person, a no-data heading replaces all sections and the database is not
     * opened.
     */
    public String getHtml(boolean list, boolean calendar, boolean graph, boolean legenda) {
        StringBuilder html = new StringBuilder();
        html.append("<html>");
        html.append("<body>");

        html.append(getHeaderHtml());

        /** CSS */
        html.append("<style>" +
                ".prava {text-align:right;} .stred {text-align:center;} " +
                ".tabulka { border-collapse: inherit; border-spacing: 0px 5px; } " +
                ".tabulka th { padding: 7px; /*background: grey;*/ } " +
                ".tabulka td { padding: 0px 8px 0px 8px; font-size: smaller; } " +
                ".icon img {width:40px;height:40px;margin:0;padding:0;}" +
                "</style>");

        if (personModel == null) {
            /** neni zadna osoba */
            html.append(getHtmlH1(R.string.export_no_data));
        } else {
            /** je nejaka osoba */

            // data a databaze
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
            // One readable database serves every section query and is closed after the last
            // section.
            SQLiteDatabase db = databaseHelper.getReadableDatabase();

            if (list) {
                /** EXPORT SEZNAMU */
                // data, kvuli seznamu - vybrane data
                ArrayList<TemperatureModel> temperatureModels = new TemperatureTable().getItems(db, this.personModel.getId(), false, true, 0, null, dateFrom, dateTo);
                // data, kvuli seznamu - vybrane data - leky
                final ArrayList<CureModel> cureModels = new CureTable().getItems(db, this.personModel.getId(), false, true, 0, null, dateFrom, dateTo);

                // spojit je...
                final ArrayList<UserDataItemModel> userDataItemModels = new ArrayList<>();
                // Both queries use the same person and range. The merged list is sorted with o2
                // compared before o1, so it runs newest first; getListHtml relies on this for its
                // per-day separators.
                userDataItemModels.addAll(temperatureModels);
                userDataItemModels.addAll(cureModels);
                // ... a dat podle casu
                Collections.sort(userDataItemModels, (o1, o2) -> Long.compare(o2.getTime(), o1.getTime()));

                html.append(getHtmlH2(R.string.export_list));

                /** seznam */
                html.append(getListHtml(userDataItemModels));
            }

            if (calendar) {
                /** MESICNI EXPORT kalendare - chceme mesicni */
                // prepocitat extra data pro kalendar
                ArrayList<CaldroidCustomExtraData> extraData = TemperatureTable.getExtraDataForCalendar(db, this.personModel.getId(), dateFrom, dateTo);
                // Calendar cells come from a separate per-day query rather than from the list's
                // rows.
                html.append(getHtmlH2(R.string.export_type_day));
                html.append(getCalendarHtml(dateFrom, dateTo, extraData));
            }


            if (graph) {
                /** GRAF */
                // data, kvuli grafu - vybrane data
                ArrayList<TemperatureModel> temperatureModels = new TemperatureTable().getItems(db, this.personModel.getId(), false, true, 0, null, dateFrom, dateTo);

                // The graph runs its own temperature query, so it works whether or not the list
                // section was built.
                html.append(getHtmlH2(R.string.export_graph_title));
                html.append(getGraphHtml(temperatureModels));
            }

            if (legenda) {
                /** LEGENDA */
                html.append(getHtmlH2(R.string.export_legend));
                html.append(getLegendHtml());
            }

            // Closed only in the person branch, which is the only branch that opened it.
            databaseHelper.close();
        }


        html.append("</body>");
        html.append("</html>");

        return html.toString();
    }
}
