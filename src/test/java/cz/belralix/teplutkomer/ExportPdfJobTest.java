/*
 * Exercises the PDF export screen with RenderingWebView in place of WebView's rendering: it
 * records the HTML the screen loads, reports the load as finished and prints the page's text
 * through a hand-built one-page PDF. openExport() stores one reading inside and one outside the
 * last-3-days period, routes the app's Downloads insert into an in-memory stream and opens the
 * export screen from the main menu. exported() checks the recorded HTML, the single PDF in app
 * storage, its byte-equal Downloads copy and the chooser's inner intent. The unpaid and premium
 * tests then tell send from view, and a separate test builds the month table across a clock
 * change.
 */
package cz.belralix.teplutkomer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.text.Html;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import cz.belralix.teplutkomer.activity.ExportActivity;
import cz.belralix.teplutkomer.activity.MainActivity;
import cz.belralix.teplutkomer.db.PersonTable;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** Job 14: a PDF report of the chosen period, after one rewarded ad (unpaid) or at once (premium). */
@Config(shadows = ExportPdfJobTest.RenderingWebView.class)
public class ExportPdfJobTest extends JobTest {

    /**
     * The host's WebView renderer, which Robolectric leaves out: it finishes loading what it is
     * given and prints the page's text into a PDF.
     */
    @Implements(WebView.class)
    public static class RenderingWebView extends ShadowWebView {
        /**
         * The last HTML handed to loadDataWithBaseURL; static so the test and the print adapter
         * both read it, and reset to null in openExport() so a page from an earlier test cannot
         * pass the checks.
         */
        static String html;

        @Override
        @Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            // Recorded before the load callbacks fire, so a print adapter made in response to them
            // reads this page.
            html = data;
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }

        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
            // The adapter prints plain text only: markup is dropped and block breaks become the
            // newlines pdf() splits on.
            String text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal, LayoutResultCallback callback, Bundle extras) {
                    // Layout finishes at once with the content marked changed; the info carries
                    // only the name, with no page count.
                    callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentName).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal, WriteResultCallback callback) {
                    try {
                        // the descriptor stays open: its owner closes it
                        new FileOutputStream(destination.getFileDescriptor()).write(pdf(text));
                        // Reports every page as written, whatever range was asked for.
                        callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                    } catch (IOException e) {
                        callback.onWriteFailed(e.getMessage());
                    }
                }
            };
        }

        /** A one-page PDF with the text's lines (android.graphics.pdf.PdfDocument has no native part here). */
        private static byte[] pdf(String text) {
            // PDF text operators: font F1 at size 9, start at (20, 820), line spacing 11. Each
            // line below is shown with the ' operator, which moves to the next line first.
            StringBuilder content = new StringBuilder("BT /F1 9 Tf 20 820 Td 11 TL\n");
            for (String line : text.split("\n")) {
                // Backslash and parentheses are escaped as PDF literal strings require, and any
                // char outside 0x20–0xFF becomes '?', so each char is one ISO-8859-1 byte; for
                // example a(b) is written as (a\(b\)) '.
                content.append('(').append(line.replaceAll("[\\\\()]", "\\\\$0").replaceAll("[^\\x20-\\xff]", "?")).append(") '\n");
            }
            content.append("ET");
            // Objects are numbered 1 to 5 by array position, so the references 2 0 R, 3 0 R, 4 0 R
            // and 5 0 R depend on this order; the stream length counts chars, which equal bytes
            // here.
            String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>",
                    "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                    "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                    "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            // Six xref entries, the free object 0 plus the five objects, matching /Size 6 in the
            // trailer.
            StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
            for (int i = 0; i < objects.length; i++) {
                // Each object's offset is the length before it is appended, e.g. 9 for object 1
                // after the 9-char header; counting chars works because the output is ISO-8859-1.
                xref.append(String.format("%010d 00000 n \n", pdf.length()));
                pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
            }
            // Byte offset of the xref table, which startxref must point to.
            int start = pdf.length();
            pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
            return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        }
    }

    /**
     * Receives what the app writes to downloadsUri, and is compared byte for byte with the stored
     * PDF.
     */
    private final ByteArrayOutputStream downloadsCopy = new ByteArrayOutputStream();
    private Uri downloadsUri;

    /** From the main screen's menu to the export screen, with the host's Downloads provider taking the copy. */
    private ExportActivity openExport() {
        long anna = addPerson("Anna");
        // "last 3 days" starts at midnight two days ago
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.add(Calendar.DATE, -2);
        // One reading a minute after the period's start and one a minute before it, so the HTML
        // checks show where the period cuts.
        addReading(anna, start.getTimeInMillis() + 60_000, 38.6, "within-the-period");
        addReading(anna, start.getTimeInMillis() - 60_000, 39.9, "before-the-period");
        RenderingWebView.html = null;
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // Resetting the insert counter makes the app's Downloads insert come back as the /1 URI
        // registered below, so its writes go into downloadsCopy; both export tests assert that
        // URI.
        resolver.setNextDatabaseIdForInserts(0);
        downloadsUri = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1");
        resolver.registerOutputStream(downloadsUri, downloadsCopy);

        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // Export is reached through the main screen's menu, and next() starts the screen this
        // click launched.
        shadowOf(main).clickMenuItem(R.id.action_export);
        return next(main);
    }

    private void addReading(long personId, long time, double temperature, String note) {
        new TemperatureTable().insert(db(), new TemperatureModel(0, personId, time, temperature, "", false, time, note, 0, 0, "", ""));
    }

    private static void chooseTheLast3Days(Activity export) {
        export.findViewById(R.id.obdobi).performClick();
        ListView periods = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 2 of the period list is the last-3-days choice whose start openExport() computes.
        shadowOf(periods).performItemClick(2);
    }

    /** Checks the PDF in app storage and its copy in Downloads; returns the intent the chooser offers. */
    private Intent exported(Activity export) throws Exception {
        assertTrue(RenderingWebView.html.contains("within-the-period"));
        assertFalse(RenderingWebView.html.contains("before-the-period"));
        File[] pdfs = export.getFilesDir().listFiles((dir, name) -> name.matches("sickchildlog_export_\\d+\\.pdf"));
        assertEquals(1, pdfs.length);
        // The stored file must start with the %PDF header pdf() writes and must equal the
        // Downloads copy, so it went through the print adapter and was then copied whole.
        byte[] pdf = Files.readAllBytes(pdfs[0].toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
        assertArrayEquals(pdf, downloadsCopy.toByteArray());
        // The PDF is handed on through a chooser; the intent inside it is what the two tests tell
        // apart.
        Intent chooser = shadowOf(export).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void exportsThePeriodAfterOneRewardedAdAndSharesThePdf() throws Exception {
        ExportActivity export = openExport();
        Button create = export.findViewById(R.id.create);
        Button watchAd = export.findViewById(R.id.watch_ad);
        assertFalse("unpaid: no export before the ad", create.isEnabled());
        // Unpaid: create stays disabled until the ad reward arrives, which idle() delivers.
        watchAd.performClick();
        idle();
        assertTrue("the watched ad allows one export", create.isEnabled());

        chooseTheLast3Days(export);
        ((CompoundButton) export.findViewById(R.id.send)).setChecked(true);
        // With send checked, the chooser carries ACTION_SEND with the Downloads URI as stream; the
        // premium test unchecks it and gets ACTION_VIEW on the same URI.
        create.performClick();
        idle();
        // The export uses the reward up, so create is disabled again.
        assertFalse("the reward is used up", create.isEnabled());

        Intent share = exported(export);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        assertEquals(downloadsUri, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The month table over the clock change of 25 October 2026 shows each day once, with its reading. */
    @Test
    public void monthTableCountsCalendarDays() {
        long anna = addPerson("Anna");
        Calendar day = Calendar.getInstance();
        day.clear();
        // A noon reading on the day after the clock change; the range built below runs from the
        // Monday a week before to late on the following Sunday, so it spans the change.
        day.set(2026, Calendar.OCTOBER, 26, 12, 0);
        addReading(anna, day.getTimeInMillis(), 37.5, "");
        day.set(2026, Calendar.OCTOBER, 19, 0, 0);
        long from = day.getTimeInMillis();
        day.set(2026, Calendar.NOVEMBER, 1, 23, 59);
        String html = new ExportHtmlGenerator(app, PersonTable.getPerson(db(), anna), from, day.getTimeInMillis(), null)
                .getHtml(false, true, false, false);
        // Counts matches as pieces minus one; limit -1 keeps trailing empty pieces, so a match at
        // the very end still counts. A single bold label means that day is not listed twice across
        // the hour change.
        assertEquals(1, html.split("<strong>25. 10.</strong>", -1).length - 1);
        // The text between the 26th's and the 27th's labels is the 26th's cell, which must show
        // the noon reading.
        String monday = html.substring(html.indexOf("26. 10."), html.indexOf("27. 10."));
        assertTrue(monday, monday.contains(Utils.formatTemperature(app, 37.5)));
    }

    @Test
    public void premiumExportsAtOnceAndShowsThePdf() throws Exception {
        // Premium is owned before the screen starts, so create is enabled without any ad.
        ownPremium();
        ExportActivity export = openExport();
        Button create = export.findViewById(R.id.create);
        assertTrue(create.isEnabled());
        chooseTheLast3Days(export);
        ((CompoundButton) export.findViewById(R.id.send)).setChecked(false);
        create.performClick();
        idle();
        assertTrue("premium exports again without an ad", create.isEnabled());

        Intent view = exported(export);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(downloadsUri, view.getData());
    }
}
