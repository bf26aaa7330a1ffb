package com.quaneno.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

/**
 * Each share method builds a fresh ACTION_SEND intent and always wraps it in a chooser titled
 * mChooserTitle, so the user picks the receiving app every time.
 */
public class Share
{
    private Activity mActivity;
    private String mChooserTitle;
    private String mPackageName;

    private boolean mEnableLog;

    /**
     * Setup share.
     * @param pActivity     Activity used to start the chooser
     * @param pPackageName  Tag used for log messages
     * @param pEnableLog    Enable debug log messages
     */
    public Share(Activity pActivity, String pPackageName, boolean pEnableLog)
    {
        mChooserTitle = "Send email";
        mActivity = pActivity;
        mPackageName = pPackageName;
        mEnableLog = pEnableLog;
    }

    /**
     * Set chooser title. Default is "Send email".
     */
    public void setChooserTitle(String pTitle)
    {
        mChooserTitle = pTitle;
    }

    /**
     * Share plain text through email.
     * @param pTitle        Title (needed for some apps)
     * @param pPlainText    Message
     */
    public void sharePlain(String pTitle, String pPlainText)
    {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_TITLE, pTitle);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, pTitle);
        emailIntent.putExtra(Intent.EXTRA_TEXT, pPlainText);
        mActivity.startActivity(Intent.createChooser(emailIntent, mChooserTitle));
    }

    /**
     * Share HTML through email.
     * @param pTitle    Title (needed for some apps)
     * @param pHtml     Message
     */
    public void shareHtml(String pTitle, String pHtml)
    {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_TITLE, pTitle);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, pTitle);
        emailIntent.putExtra(Intent.EXTRA_TEXT, fromHtml(pHtml));
        mActivity.startActivity(Intent.createChooser(emailIntent, mChooserTitle));
    }

    /**
     * Share HTML (screenshot as PNG) through email.
     * @param pTitle    Title (needed for some apps)
     * @param pHtml     Message
     * @param pPng      URI of the PNG
     */
    public void sharePng(String pTitle, String pHtml, Uri pPng)
    {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // This type is replaced by "image/png" before sending, since setType keeps only the last
        // value, so receivers are matched on image/png rather than text/html.
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_TITLE, pTitle);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, pTitle);
        // The Spanned goes in as a CharSequence extra, so styling can reach apps that read it.
        emailIntent.putExtra(Intent.EXTRA_TEXT, fromHtml(pHtml));
        //
        // Attach PNG
        //
        emailIntent.setType("image/png");
        emailIntent.putExtra(Intent.EXTRA_STREAM, pPng);
        mActivity.startActivity(Intent.createChooser(emailIntent, mChooserTitle));
    }

    /**
     * Convert HTML to styled text.
     * @param pHtml HTML
     * @return Styled text
     */
    private Spanned fromHtml(String pHtml)
    {
        // FROM_HTML_MODE_LEGACY keeps the parsing of the one-argument call, which is deprecated
        // from API 24 (N), so output matches on both sides of the split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            return Html.fromHtml(pHtml, Html.FROM_HTML_MODE_LEGACY);
        }
        else
        {
            return Html.fromHtml(pHtml);
        }
    }

    /**
     * Debug message
     * @param pMessage Message to log
     */
    private void logMessage(String pMessage) {
        if (mEnableLog) {
            Log.i(mPackageName, "(Share) " + pMessage);
        }
    }

}
