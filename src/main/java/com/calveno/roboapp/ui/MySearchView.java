/*
 * Builds three children in code inside a horizontal row: a weighted EditText that takes the
 * remaining width, then a delete label and a search label. Two routes reach onSearch. search()
 * trims, ignores blank input and hides the keyboard first. afterTextChanged also calls onSearch
 * while isFirst is true, passing the untrimmed text on every change. Emptying the field, by the
 * delete label or by editing, calls onDelete.
 */
package com.calveno.roboapp.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 搜索框：输入框（android.R.id.edit）、清空按钮（android.R.id.closeButton）和搜索按钮（android.R.id.button1）。
 * 键盘的搜索键或搜索按钮触发 onSearch；输入框被清空时触发 onDelete；
 * setFirst(true) 之后再设置的文字（历史、热门搜索）会直接触发搜索。
 */
public class MySearchView extends LinearLayout {
    private final EditText etInput;
    private boolean isFirst;
    private SearchViewListener searchViewListener;

    public interface SearchViewListener {
        void onSearch(String text);

        void onDelete();
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8dp converted to pixels; at density 3 this gives 24px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);

        etInput = new EditText(context);
        etInput.setId(android.R.id.edit);
        etInput.setSingleLine(true);
        etInput.setHint("搜索");
        etInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 lets the input take whatever width the two labels leave.
        addView(etInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        final TextView tvDelete = new TextView(context);
        tvDelete.setId(android.R.id.closeButton);
        tvDelete.setText("×");
        tvDelete.setPadding(padding, padding, padding, padding);
        tvDelete.setVisibility(GONE);
        addView(tvDelete);

        TextView tvSearch = new TextView(context);
        tvSearch.setId(android.R.id.button1);
        tvSearch.setText("搜索");
        tvSearch.setPadding(padding, padding, padding, padding);
        addView(tvSearch);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated before the listener check, so the delete label shows and hides even with
                // no listener.
                tvDelete.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (searchViewListener == null) {
                    return;
                }
                if (s.length() == 0) {
                    searchViewListener.onDelete();
                } else if (isFirst) {
                    searchViewListener.onSearch(s.toString());
                }
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the search action; other actions return false and
                    // fall through to default handling.
                    return true;
                }
                return false;
            }
        });
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text triggers afterTextChanged, which hides this label and calls
                // onDelete.
                etInput.setText("");
            }
        });
        tvSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        String text = etInput.getText().toString().trim();
        // Input of only spaces trims to empty and is ignored. For example, two spaces do nothing,
        // while " cat " searches "cat".
        if (searchViewListener == null || text.length() == 0) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // getSystemService may return null, hence the check before hiding the keyboard.
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
        searchViewListener.onSearch(text);
    }

    /**
     * Returns the live input, so text set through it passes through the same watcher and may
     * trigger onDelete or onSearch.
     */
    public EditText getSearchEtInput() {
        return etInput;
    }

    /** 为 true 时，下一次设置的文字直接触发搜索；onSearch 里再置回 false */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setSearchViewListener(SearchViewListener searchViewListener) {
        this.searchViewListener = searchViewListener;
    }
}
