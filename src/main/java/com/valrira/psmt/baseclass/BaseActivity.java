/*
 * Gives every screen one set of shared helpers and a fixed start-up sequence. onCreate fills the
 * shared fields (context, API, image loader, handler, loading dialog), sets the layout when
 * getLayoutId is non-zero, binds views with ButterKnife, and then calls the hooks, so a subclass
 * overrides only the ones it needs. The several show and hide names all end in showLoadWindow or
 * hideLoadWindow on one ProgressDialog, which onDestroy closes. Other helpers change window and
 * status-bar flags, size a ListView to its rows, and fetch the cart count before opening the cart
 * screen.
 */
package com.valrira.psmt.baseclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.valrira.psmt.activity.OldBaseActivity;
import com.valrira.psmt.activity.ShoppingCartActivity;
import com.valrira.psmt.bean.ShoppingCartBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.ApiService;
import com.valrira.psmt.net.RetrofitClient;

import butterknife.ButterKnife;

import retrofit2.Call;
import util.ImageLoader;

/**
 * Base of the app's screens. onCreate sets the layout, binds the views (the hand-written
 * X_ViewBinding classes) and then runs the hooks in this order:
 * loadIntentExtras, the view hooks (initView, initViews, setupTopBar, initWxApi, initWebView),
 * the listener hooks (initListener, initListeners, setListeners, setListener, bindListeners)
 * and the data hooks (initData, loadData, loadUserData, loadCartData).
 * Every hook is an empty method; a screen overrides whichever spelling it uses.
 */
public class BaseActivity extends OldBaseActivity {

    /**
     * Both point at this activity and are set just after super.onCreate, so code that runs inside
     * OldBaseActivity's onCreate still sees them as null.
     */
    public Context context;
    public Context mContext;

    /** One API object, under every name the screens use. */
    public ApiService apiService;
    /**
     * Aliases of apiService, each assigned once in onCreate; reassigning one of them later does
     * not update the others.
     */
    public ApiService api;
    public ApiService mApiService;
    public ApiService mAPIService;

    /** One image loader, under every name the screens use. */
    public ImageLoader imageLoader;
    /**
     * Aliases of imageLoader, assigned once in onCreate; like the API aliases, they do not follow
     * later changes to each other.
     */
    public ImageLoader bitmapHelper;
    public ImageLoader mImageManager;

    /**
     * Created in onCreate on the main thread, so it is bound to the main looper and any work
     * posted to it runs on the UI thread.
     */
    public Handler handler;

    /** The loading window behind showLoadWindow/showLoading/showLoadingDialog/showProgress. */
    public ProgressDialog mLoadingDialog;

    /**
     * The order of steps matters: the fields are set before any hook runs, views are bound before
     * the view hooks touch them, and listeners are attached before any data hook starts a load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        apiService = RetrofitClient.getAPIService();
        api = apiService;
        mApiService = apiService;
        mAPIService = apiService;
        imageLoader = ImageLoader.getInstance();
        bitmapHelper = imageLoader;
        mImageManager = imageLoader;
        handler = new Handler();
        // The dialog is built up front for every screen, so the show and hide methods never have
        // to create it; touching outside it does not dismiss it.
        mLoadingDialog = new ProgressDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        // A layout id of 0 means the screen sets no content view of its own.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        ButterKnife.bind(this);

        // Runs before every view hook, so extras read here can shape how the views are set up.
        loadIntentExtras();

        initView();
        initViews();
        setupTopBar();
        initWxApi();
        initWebView();

        initListener();
        initListeners();
        setListeners();
        setListener();
        bindListeners();

        initData();
        loadData();
        loadUserData();
        loadCartData();
    }

    /**
     * The dialog is closed before super.onDestroy, because a dialog still showing when its
     * activity is destroyed leaks its window.
     */
    @Override
    public void onDestroy() {
        hideLoadWindow();
        super.onDestroy();
    }

    /**
     * Returns getLayoutResId, so a screen may override either name; an override of getLayoutId
     * wins, because that is the method onCreate calls.
     */
    public int getLayoutId() {
        return getLayoutResId();
    }

    /**
     * Default 0, which makes onCreate skip setContentView.
     */
    public int getLayoutResId() {
        return 0;
    }

    public void loadIntentExtras() {
    }

    /**
     * The view hooks run in the order they are declared here, each one once per onCreate.
     */
    public void initView() {
    }

    public void initViews() {
    }

    public void setupTopBar() {
    }

    public void initWxApi() {
    }

    public void initWebView() {
    }

    /**
     * The listener hooks run after all the view hooks, so any views they touch are already set up.
     */
    public void initListener() {
    }

    public void initListeners() {
    }

    public void setListeners() {
    }

    public void setListener() {
    }

    public void bindListeners() {
    }

    /**
     * The data hooks run last, after every listener hook has run.
     */
    public void initData() {
    }

    public void loadData() {
    }

    public void loadUserData() {
    }

    public void loadCartData() {
    }

    /**
     * Shows the loading window with the given message; a window already showing just gets the
     * new message.
     */
    public void showLoadWindow(String message) {
        // A finishing activity is skipped, because showing a dialog on a window that is going away
        // can fail; a null dialog is skipped as well.
        if (mLoadingDialog == null || isFinishing()) {
            return;
        }
        mLoadingDialog.setMessage(message);
        // The isShowing check keeps a second call from calling show again, while the message still
        // changes.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * Does nothing when the dialog is null or not showing, so it can be called any number of
     * times, as onDestroy does.
     */
    public void hideLoadWindow() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Each of these names forwards to showLoadWindow or hideLoadWindow, so they all share one
     * dialog; a hide under any name closes a show made under another.
     */
    public void showLoading(String message) {
        showLoadWindow(message);
    }

    public void hideLoading() {
        hideLoadWindow();
    }

    public void dismissLoading() {
        hideLoadWindow();
    }

    public void showLoadingDialog(String message) {
        showLoadWindow(message);
    }

    public void hideLoadingDialog() {
        hideLoadWindow();
    }

    public void showProgress(String message) {
        showLoadWindow(message);
    }

    public void dismissProgress() {
        hideLoadWindow();
    }

    /** Lets the content draw under a see-through status bar, or undoes that. */
    public void setStatusBarTranslucent(boolean translucent) {
        // Adding a flag that is already set, or clearing one that is not, changes nothing, so
        // repeated calls leave the window as it was.
        if (translucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Hides the status bar, or shows it again. */
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Dark status-bar icons on a light bar (API 23+), or light icons again. */
    public void setLightStatusBar(boolean light) {
        // Below M it returns without changing anything, so callers need no version check of their
        // own.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = getWindow().getDecorView();
        // Only the light-bar bit is changed, so other system-UI flags set elsewhere are kept.
        // Example: flags 0x0400 with light true become 0x2400, and with light false they go back
        // to 0x0400.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Makes a list (one inside a ScrollView) as tall as all its rows, so every row shows.
     */
    public void setListViewHeight(ListView listView) {
        // With no adapter there is nothing to measure, and the list keeps its height.
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Once the list has been laid out, rows are measured no wider than the list, so wrapping
        // text gets its real height. Before layout the width is 0, rows are measured at their
        // natural width, and the total can come out smaller.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row is built fresh with no recycled view, so this makes one full getView call
            // per item.
            View row = adapter.getView(i, null, listView);
            // The UNSPECIFIED height spec lets each row report the full height it wants.
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A list with no layout params is left unchanged, even though its rows have already been
        // measured.
        if (params == null) {
            return;
        }
        // Adds one divider between each pair of rows, plus the list's top and bottom padding.
        // Example: 3 rows of 100px, a 2px divider and 8px padding on each side give 300 + 2*2 + 16
        // = 320. With 0 rows, Math.max keeps the divider term at 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        // setLayoutParams makes the list lay out again at the new height.
        listView.setLayoutParams(params);
    }

    /** Opens the cart (course and package pages) with the number of items in it, "shopping_num". */
    public void openShoppingCart() {
        // The cart count is fetched first and the cart screen opens only in onSuccess; on an
        // error, the message is shown as a toast and no screen opens.
        apiService.getShoppingCart().enqueue(new HttpCallback<BaseResponse<ShoppingCartBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShoppingCartBean>> call, BaseResponse<ShoppingCartBean> response) {
                ShoppingCartBean.ContentsBean contents = response.getData().getContents();
                Intent intent = new Intent(context, ShoppingCartActivity.class);
                // The extra is the number of chapters plus the number of packages; for example, 2
                // chapters and 1 package give shopping_num 3.
                intent.putExtra("shopping_num", contents.getChapters().size() + contents.getPackages().size());
                startActivity(intent);
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
