/*
 * Checks the share helper both through GameActivity's native entry point and directly. Each share
 * starts a chooser wrapping an ACTION_SEND intent that carries plain text, HTML turned into styled
 * text, or a PNG stream beside styled text. The chooser title can be changed. The helper is read
 * from the activity's private mShare field after setup, so each test uses the activity's own
 * instance.
 */
package com.quaneno.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.quaneno.openit.GameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private GameActivity mActivity;
    private Share mShare;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(GameActivity.class).setup().get();
        mShare = ReflectionHelpers.getField(mActivity, "mShare");
    }

    /** Checks the chooser and gives the ACTION_SEND intent in it. */
    private Intent sent(String chooserTitle, String type) {
        // Each call takes one intent from the started-activity queue, so a test must trigger a
        // share before calling this.
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(chooserTitle, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        // The send intent travels inside the chooser as EXTRA_INTENT; checking its action and MIME
        // type here leaves each test to check only extras.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        return send;
    }

    @Test
    public void plainTextGoesInAChooser() {
        GameActivity.nativeSharePlain("Score", "I scored 10");

        // "Send email" is the chooser title when setChooserTitle has not been called.
        Intent send = sent("Send email", "text/plain");
        // The share title is expected in both EXTRA_TITLE and EXTRA_SUBJECT.
        assertEquals("Score", send.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Score", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I scored 10", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void htmlGoesAsStyledText() {
        mShare.shareHtml("Score", "<p>I scored <b>10</b></p>");

        CharSequence text = sent("Send email", "text/html").getCharSequenceExtra(Intent.EXTRA_TEXT);
        // The tags are gone from the text; trim drops whitespace the paragraph markup may add. The
        // single <b> must become exactly one StyleSpan.
        assertEquals("I scored 10", text.toString().trim());
        assertEquals(1, ((Spanned) text).getSpans(0, text.length(), StyleSpan.class).length);
    }

    @Test
    public void pngGoesAsAStreamBesideTheText() {
        Uri png = Uri.parse("content://com.quaneno.openit/screenshot.png");
        mShare.sharePng("Score", "I scored <b>10</b>", png);

        Intent send = sent("Send email", "image/png");
        assertEquals(png, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text beside the image is still converted from HTML, so it arrives as Spanned rather
        // than as a plain String.
        assertTrue(send.getCharSequenceExtra(Intent.EXTRA_TEXT) instanceof Spanned);
    }

    @Test
    public void chooserTakesTheNewTitle() {
        mShare.setChooserTitle("Share score");
        mShare.sharePlain("Score", "I scored 10");

        // The assertion on the title inside sent() is the whole check here.
        sent("Share score", "text/plain");
    }
}
