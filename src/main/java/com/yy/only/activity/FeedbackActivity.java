/*
 * Collects a feedback text and a category from a spinner and submits both as query parameters of a
 * JSON request queued on the shared FileDownloader. The text field starts as a grey placeholder
 * with the editing flag off. clearInput swaps the placeholder for empty black text on the first
 * tap or focus, and the send handler ignores the field until that flag is set. The send button
 * stays disabled while a request is in flight and is re-enabled in onFinish. Only a reply whose
 * status is 200 thanks the user and closes the screen.
 */
package com.yy.only.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.yy.only.R;
import com.yy.only.utils.FileDownloader;
import com.yy.only.view.TitleBar;

import org.json.JSONObject;

/** Sends a categorised feedback text to the server; shortcut rows below. */
public class FeedbackActivity extends BasicActivity implements View.OnClickListener {
    // Until the first tap the input holds the placeholder text.
    boolean editing = false;
    /**
     * Category string sent with the feedback; onCreate sets it to the "others" string before the
     * spinner and its listener are set up.
     */
    String category;
    EditText input;

    /**
     * Shows the cursor and asks for the soft keyboard on the activity's input; it leaves the
     * placeholder alone, which clearInput handles.
     */
    static void updateInputState(FeedbackActivity activity) {
        activity.input.setCursorVisible(true);
        activity.showSoftInput(activity.input);
    }

    // The first tap or focus removes the placeholder.
    void clearInput() {
        if (!editing) {
            editing = true;
            input.setText("");
            input.setTextColor(Color.BLACK);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        TitleBar.setup(this, getString(R.string.feedback));
        category = getString(R.string.others);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.feedback_categories));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spinner spinner = (Spinner) findViewById(R.id.feedback_category);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, adapter));
        // The starting category comes from the KEY_OF_SPINNER_INDEX extra, defaulting to position
        // 0; it is set after the selection listener is attached.
        spinner.setSelection(getIntent().getIntExtra("KEY_OF_SPINNER_INDEX", 0));

        input = (EditText) findViewById(R.id.feedback_input);
        input.setText(R.string.feedback_input_placeholder);
        input.setTextColor(Color.GRAY);
        // The cursor stays hidden while the placeholder is shown; updateInputState turns it back
        // on.
        input.setCursorVisible(false);
        input.setOnFocusChangeListener(new FeedbackFocusListener(this));
        input.setOnClickListener(new InputClickListener(this));
        findViewById(R.id.feedback_send).setOnClickListener(this);

        // The steward row stays only when the guide can be reached (online).
        new FeedbackGuideItemCallback(this, findViewById(R.id.feedback_steward_row),
                (TextView) findViewById(R.id.feedback_steward_text),
                (ImageView) findViewById(R.id.feedback_steward_icon)).onItemDisplay(0, false);
        findViewById(R.id.feedback_close_other_lock).setOnClickListener(new CloseOtherLockClickListener(this));
        findViewById(R.id.feedback_share).setOnClickListener(new ShareClickListener(this));
    }

    // The send button: the category and text go to the server; success thanks the user and closes.
    @Override
    public void onClick(View v) {
        // Before the first edit the field still holds the placeholder, so it counts as empty;
        // whitespace-only text also trims to "" and gets the feedback_empty toast.
        String content = editing ? input.getText().toString().trim() : "";
        if (content.length() == 0) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabling the pressed button blocks a second submission until onFinish enables it again.
        v.setEnabled(false);
        // Both values go through Uri.encode, so spaces, '&' or non-ASCII characters in the text
        // cannot break the query string.
        String url = "http://api.example/feedback/submit.do?category=" + Uri.encode(category) + "&content=" + Uri.encode(content);
        JsonObjectRequest request = new JsonObjectRequest(url, new Listener() {
            @Override
            public void onSuccess(Object response) {
                // optInt gives 0 when "status" is absent, so a reply without it is shown as a
                // failure and the screen stays open.
                boolean sent = ((JSONObject) response).optInt("status") == 200;
                Toast.makeText(FeedbackActivity.this, sent ? R.string.feedback_sent : R.string.feedback_send_failed, Toast.LENGTH_SHORT).show();
                if (sent) {
                    finish();
                }
            }

            @Override
            public void onError(NetroidError error) {
                Toast.makeText(FeedbackActivity.this, R.string.feedback_send_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                // Looks the button up again by id, because the anonymous listener does not hold
                // the clicked view.
                findViewById(R.id.feedback_send).setEnabled(true);
            }
        });
        request.setForceUpdate(true);
        FileDownloader.getInstance().addRequest(request);
    }
}
