/*
 * The screen has three states in one layout: the unsearched panel with history and hot words, the
 * suggestion list over it, and the results panel or a blank notice. Typing runs loadSuggestions,
 * and a search runs search and then showResults. Both use the same searchCourse request, and
 * collect turns its courses and videos into SuggestItem rows. Two fields stop late or self-made
 * text changes from showing the wrong list: searchedKeyword marks whose results are current, and
 * settingText keeps searchFor's own text from asking for suggestions. The history list is copied
 * to preferences by saveHistory after every change.
 */
package com.valrira.psmt.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.adapter.RvHotSearchAdapter;
import com.valrira.psmt.adapter.RvSearchSuggestAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.SearchResultBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.MyGridView;
import com.valrira.psmt.view.MyListView;
import com.valrira.psmthinking.R;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;
import retrofit2.Call;
import util.SpUtils;

/**
 * Course search. Before a search it shows the search history (kept on the device, newest first)
 * and the hot words; while typing it suggests matching courses and videos; a search (keyboard
 * search key, a hot word or a history entry) lists the matching courses and videos. A suggestion
 * or a result opens VideoDetailActivity ("cid", and "vid" for a video).
 */
public class SearchActivity extends BaseActivity {

    /** Preference key of the history, entries joined by '\n'. */
    private static final String HISTORY_KEY = "SEARCH_HISTORY";
    /**
     * addHistory trims entries beyond this count, dropping the oldest first.
     */
    private static final int HISTORY_SIZE = 10;

    public IconTextView itvBack;
    public View viewSearch;
    public EditText editCourse;
    public ImageView imageClear;
    public TextView tvBack;
    public RelativeLayout layoutTitle;
    public IconTextView iconDelete;
    public MyListView gridSearchHistory;
    public LinearLayout layoutHistory;
    public MyGridView gridSearchHot;
    public LinearLayout layoutUnsearch;
    public RelativeLayout layoutChapter;
    public MyListView listviewChapter;
    public RelativeLayout layoutVideo;
    public MyListView listviewVideo;
    public ScrollView scrollView;
    public IconTextView iconCourse;
    public RecyclerView rvHotSearch;
    public RecyclerView rvSuggest;
    public RelativeLayout layoutBlank;
    public RelativeLayout RelativeLayout1;

    /**
     * Newest first at index 0, and shared with historyAdapter, so changes need only
     * notifyDataSetChanged.
     */
    public List<String> history = new ArrayList<>();
    public List<String> hotWords = new ArrayList<>();
    /**
     * Backs rvSuggest; chapterResults and videoResults back the two result lists, and collect
     * fills all three.
     */
    public List<SuggestItem> suggestions = new ArrayList<>();
    public List<SuggestItem> chapterResults = new ArrayList<>();
    public List<SuggestItem> videoResults = new ArrayList<>();

    public ArrayAdapter<String> historyAdapter;
    public RvHotSearchAdapter hotAdapter;
    public RvSearchSuggestAdapter suggestAdapter;
    public ArrayAdapter<SuggestItem> chapterAdapter;
    public ArrayAdapter<SuggestItem> videoAdapter;

    /** The keyword whose results are on screen; its suggestions are not shown any more. */
    private String searchedKeyword;
    /** Set while the text is changed by the screen itself, so that no suggestion is asked for. */
    private boolean settingText;

    /**
     * One suggested or found course or video: RvSearchSuggestAdapter shows getTitle(); a tap
     * opens the course (cid) at the video (vid, null for a course).
     */
    public static class SuggestItem {
        private final String title;
        private final String cid;
        /**
         * Null for a course, in which case openItem sends only cid.
         */
        private final String vid;

        public SuggestItem(String title, String cid, String vid) {
            this.title = title;
            this.cid = cid;
            this.vid = vid;
        }

        public String getTitle() {
            return title;
        }

        public String getCid() {
            return cid;
        }

        public String getVid() {
            return vid;
        }

        /** ArrayAdapter rows show this. */
        @Override
        public String toString() {
            // simple_list_item_1 rows show toString, so the title is what the result lists
            // display.
            return title;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // The hot words are shown by rvHotSearch (RvHotSearchAdapter); the grid is not used.
        gridSearchHot.setVisibility(View.GONE);

        loadHistory();
        // history is loaded first, so the adapter and the visibility check both see the saved
        // entries.
        historyAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, history);
        gridSearchHistory.setAdapter(historyAdapter);
        layoutHistory.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);

        hotAdapter = new RvHotSearchAdapter(context, hotWords);
        // Hot words are laid out three to a row.
        rvHotSearch.setLayoutManager(new GridLayoutManager(context, 3));
        rvHotSearch.setAdapter(hotAdapter);

        suggestAdapter = new RvSearchSuggestAdapter(context, suggestions);
        rvSuggest.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvSuggest.setAdapter(suggestAdapter);

        chapterAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, chapterResults);
        listviewChapter.setAdapter(chapterAdapter);
        videoAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, videoResults);
        listviewVideo.setAdapter(videoAdapter);

        // The screen starts on the unsearched panel, whatever the layout's own visibility settings
        // are.
        showUnsearched();
    }

    @Override
    public void initListener() {
        // Both back controls close the screen without a result.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        itvBack.setOnClickListener(close);
        tvBack.setOnClickListener(close);
        imageClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the box fires the watcher, which returns the screen to its unsearched
                // state.
                editCourse.setText("");
            }
        });
        iconDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared in memory and in preferences together, so the next launch also starts
                // with no history.
                history.clear();
                saveHistory();
                historyAdapter.notifyDataSetChanged();
                layoutHistory.setVisibility(View.GONE);
            }
        });
        editCourse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so "  " counts as empty. The clear icon follows the raw
                // length, though, and stays visible for spaces.
                String keyword = s.toString().trim();
                imageClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                // An empty box always resets to the unsearched panel, even when the screen itself
                // set the text.
                if (keyword.isEmpty()) {
                    searchedKeyword = null;
                    showUnsearched();
                } else if (!settingText) {
                    searchedKeyword = null;
                    loadSuggestions(keyword);
                }
            }
        });
        editCourse.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard's search action and a hardware Enter key, acting on key
                // down only so that one press searches once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search(editCourse.getText().toString());
                    return true;
                }
                return false;
            }
        });
        gridSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to history because historyAdapter shows this list in
                // order.
                searchFor(history.get(position));
            }
        });
        rvHotSearch.addOnItemTouchListener(new ItemClickListener(rvHotSearch) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // The holder's adapter position indexes hotWords, the list the adapter was given.
                searchFor(hotWords.get(holder.getAdapterPosition()));
            }
        });
        rvSuggest.addOnItemTouchListener(new ItemClickListener(rvSuggest) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // Tapping a suggestion records the typed text in the history even though no search
                // is run.
                addHistory(editCourse.getText().toString().trim());
                openItem(suggestions.get(holder.getAdapterPosition()));
            }
        });
        listviewChapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(chapterResults.get(position));
            }
        });
        listviewVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openItem(videoResults.get(position));
            }
        });
    }

    @Override
    public void initData() {
        // Hot words load once; a failure leaves the list empty and shows no message.
        apiService.getHotSearch().enqueue(new HttpCallback<BaseResponse<List<String>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<String>>> call, BaseResponse<List<String>> response) {
                hotWords.clear();
                if (response.getData() != null) {
                    hotWords.addAll(response.getData());
                }
                hotAdapter.setData(hotWords);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /** Puts the word in the box and searches it. */
    public final void searchFor(String keyword) {
        // settingText is true only around setText, so the watcher treats the change as the
        // screen's own. It must be reset before search, or later typing would stop getting
        // suggestions.
        settingText = true;
        editCourse.setText(keyword);
        // Puts the cursor after the filled word.
        editCourse.setSelection(editCourse.getText().length());
        settingText = false;
        search(keyword);
    }

    public final void search(String text) {
        final String keyword = text.trim();
        // After trimming, "   " is rejected with a toast and the screen is left unchanged.
        if (keyword.isEmpty()) {
            Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the request so that the response can check it still belongs to the latest
        // search.
        searchedKeyword = keyword;
        addHistory(keyword);
        // Hides any suggestions still open from typing.
        rvSuggest.setVisibility(View.GONE);
        hideKeyboard();
        showLoading("正在搜索...");
        apiService.searchCourse(keyword).enqueue(new HttpCallback<BaseResponse<SearchResultBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SearchResultBean>> call, BaseResponse<SearchResultBean> response) {
                hideLoading();
                // A response shows only if no newer search or typing has replaced searchedKeyword:
                // searching "a" then quickly "ab" drops the answer for "a".
                if (keyword.equals(searchedKeyword)) {
                    showResults(response.getData());
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Asks for the titles matching what is typed; shown while the box still holds that text. */
    public final void loadSuggestions(final String keyword) {
        apiService.searchCourse(keyword).enqueue(new HttpCallback<BaseResponse<SearchResultBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SearchResultBean>> call, BaseResponse<SearchResultBean> response) {
                // The suggestions are dropped if the box has moved on, e.g. "ab" was typed before
                // the answer for "a" arrived. They are also dropped if this keyword has since been
                // searched, so they don't cover its results.
                if (!keyword.equals(editCourse.getText().toString().trim()) || keyword.equals(searchedKeyword)) {
                    return;
                }
                suggestions.clear();
                // Passing suggestions for both lists merges courses and videos into one list,
                // courses first.
                collect(response.getData(), suggestions, suggestions);
                suggestAdapter.setData(suggestions);
                // An empty answer hides the list instead of showing an empty box.
                rvSuggest.setVisibility(suggestions.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    public final void showResults(SearchResultBean data) {
        // data may be null; collect then adds nothing and the blank notice is shown.
        chapterResults.clear();
        videoResults.clear();
        collect(data, chapterResults, videoResults);
        chapterAdapter.notifyDataSetChanged();
        videoAdapter.notifyDataSetChanged();
        layoutUnsearch.setVisibility(View.GONE);
        // Nothing found: the results panel is hidden and the blank notice takes its place.
        if (chapterResults.isEmpty() && videoResults.isEmpty()) {
            RelativeLayout1.setVisibility(View.GONE);
            layoutBlank.setVisibility(View.VISIBLE);
            return;
        }
        layoutBlank.setVisibility(View.GONE);
        RelativeLayout1.setVisibility(View.VISIBLE);
        // Each section's header and list hide when that list is empty, e.g. a result with only
        // videos shows just the video section.
        int chapters = chapterResults.isEmpty() ? View.GONE : View.VISIBLE;
        layoutChapter.setVisibility(chapters);
        listviewChapter.setVisibility(chapters);
        int videos = videoResults.isEmpty() ? View.GONE : View.VISIBLE;
        layoutVideo.setVisibility(videos);
        listviewVideo.setVisibility(videos);
        // Scrolls back to the top so a new result set starts at its first row.
        scrollView.scrollTo(0, 0);
    }

    /** Adds the courses of data to chapters and its videos to videos. */
    private static void collect(SearchResultBean data, List<SuggestItem> chapters, List<SuggestItem> videos) {
        // A null body adds nothing, and null course or video arrays are skipped separately.
        if (data == null) {
            return;
        }
        if (data.getChapters() != null) {
            for (SearchResultBean.ChapterBean chapter : data.getChapters()) {
                // Courses carry no video, hence the null vid.
                chapters.add(new SuggestItem(chapter.getTitle(), chapter.getCid(), null));
            }
        }
        if (data.getVideos() != null) {
            for (SearchResultBean.VideoBean video : data.getVideos()) {
                videos.add(new SuggestItem(video.getTitle(), video.getCid(), video.getVid()));
            }
        }
    }

    public final void showUnsearched() {
        // Hides suggestions, results and the blank notice, leaving history and hot words.
        rvSuggest.setVisibility(View.GONE);
        RelativeLayout1.setVisibility(View.GONE);
        layoutBlank.setVisibility(View.GONE);
        layoutUnsearch.setVisibility(View.VISIBLE);
    }

    public final void openItem(SuggestItem item) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("cid", item.getCid());
        // For a course the vid extra is left out entirely rather than set to null.
        if (item.getVid() != null) {
            intent.putExtra("vid", item.getVid());
        }
        startActivity(intent);
    }

    private void loadHistory() {
        history.clear();
        // Stored as one string joined by '\n'; empty pieces, for example from a blank stored
        // value, are skipped.
        String saved = SpUtils.getString(context, HISTORY_KEY);
        if (!TextUtils.isEmpty(saved)) {
            for (String word : saved.split("\n")) {
                if (!word.isEmpty()) {
                    history.add(word);
                }
            }
        }
    }

    private void saveHistory() {
        // Called after every change to history, so the stored copy never lags behind the list.
        SpUtils.putString(context, HISTORY_KEY, TextUtils.join("\n", history));
    }

    /** Moves the word to the top of the history, keeping the newest HISTORY_SIZE words. */
    public final void addHistory(String keyword) {
        // Blank words are not stored; both search and the suggestion tap pass trimmed text.
        if (keyword.isEmpty()) {
            return;
        }
        // Removing an equal entry first keeps words unique and moves a repeat to the top: [b, a]
        // plus a becomes [a, b].
        history.remove(keyword);
        history.add(0, keyword);
        // Drops from the end, the oldest entries, until HISTORY_SIZE remain; usually at most one
        // goes.
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        saveHistory();
        historyAdapter.notifyDataSetChanged();
        // Shown because the history now holds at least one word.
        layoutHistory.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and the keyboard is then left as it is.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editCourse.getWindowToken(), 0);
        }
    }
}
