/*
 * A search field above one swappable content fragment. The screen starts with the default-tag
 * fragment. performSearch replaces it with a results fragment whose "keyword" argument carries the
 * trimmed text. A tapped tag comes back through onTagSelected, which fills the field and searches.
 * The field's click, focus and editor-action listeners are separate classes that each get this
 * activity.
 */
package com.yy.only.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.yy.only.R;
import com.yy.only.diy.model.ThemeTagModel;
import com.yy.only.fragment.BaseFragment;
import com.yy.only.fragment.SearchWithDefaultTagFragment;
import com.yy.only.fragment.SearchWithResultFragment;
import com.yy.only.fragment.TagSelectListener;

/** Theme search: the hot tags first, then the results of a typed keyword or a tapped tag. */
public class SearchActivity extends BaseThemeActivity implements TagSelectListener {

    EditText searchInput;
    private View progressView;
    /**
     * Set before each replace, so getFragment reports the new fragment even before the transaction
     * has run.
     */
    private BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        initViews();
        progressView = findViewById(R.id.search_progress);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.setCursorVisible(false);
        searchInput.setOnClickListener(new SearchFocusClickListener(this));
        searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        showFragment(new SearchWithDefaultTagFragment());
    }

    @Override
    protected BaseFragment getFragment() {
        return currentFragment;
    }

    void performSearch() {
        String keyword = searchInput.getText().toString().trim();
        // An empty or whitespace-only keyword keeps the current fragment and the keyboard as they
        // are.
        if (keyword.length() == 0) {
            return;
        }
        hideKeyboard();
        searchInput.setCursorVisible(false);
        SearchWithResultFragment fragment = new SearchWithResultFragment();
        Bundle arguments = new Bundle();
        arguments.putString("keyword", keyword);
        fragment.setArguments(arguments);
        showFragment(fragment);
    }

    void onSearchFocusLost() {
        searchInput.setCursorVisible(false);
        hideKeyboard();
    }

    @Override
    public void onTagSelected(ThemeTagModel tag) {
        // The tag name is written into the field first, because performSearch reads its keyword
        // only from there.
        searchInput.setText(tag.getTagName());
        performSearch();
    }

    public void setLoading(boolean loading) {
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void showFragment(BaseFragment fragment) {
        currentFragment = fragment;
        // commitAllowingStateLoss lets the swap happen even after the state has been saved, but
        // such a change may be missing when the screen is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.search_content, fragment).commitAllowingStateLoss();
    }

    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                searchInput.getWindowToken(), 0);
    }
}
