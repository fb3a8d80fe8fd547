/*
 * Gives a fragment an API service, the shared image loader and its context, then drives a fixed
 * sequence: build the view, bind it, and run the setup hooks in order. Subclasses override only
 * the hooks they need. A lazily made progress dialog serves as the loading indicator and is
 * dismissed when the view goes away.
 */
package base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.psmt.net.ApiService;
import com.valrira.psmt.net.RetrofitClient;

import butterknife.ButterKnife;

import util.ImageLoader;

/**
 * Base of the app's fragments. The view comes from createView (or the two-argument
 * onCreateView), is bound with the fragment's X_ViewBinding, and then the hooks run in this
 * order: onViewCreated(View), initView, initListener, setListener, setListeners, initData,
 * loadData. Every hook is empty; a fragment overrides whichever spelling it uses.
 */
public class BaseFragment extends Fragment {

    public Context context;
    public ApiService apiService;
    public ImageLoader imageLoader;

    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // All three are set on attach, so they can be used from the view hooks onward but are null
        // before onAttach.
        this.context = context;
        apiService = RetrofitClient.getAPIService();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createView is tried first. Only when it returns null is the two-argument onCreateView
        // asked, and a fragment overriding neither gets no view.
        View view = createView(inflater, container);
        if (view == null) {
            view = onCreateView(inflater, container);
        }
        // A null view skips binding. The later hooks then do not run either, because Android calls
        // onViewCreated only for a non-null view.
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
        initView(view);
        initListener();
        setListener();
        setListeners();
        initData();
        loadData();
    }

    /** Reports show/hide (FragmentTransaction show/hide) as a visibility change. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden changes that arrive while no view exists are not reported.
        if (getView() != null) {
            onVisibilityChanged(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view it belongs to.
        hideLoading();
        super.onDestroyView();
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void initView(View view) {
    }

    public void initListener() {
    }

    public void setListener() {
    }

    public void setListeners() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void onVisibilityChanged(boolean isVisible) {
    }

    /** Pull-to-refresh; fragments with a refresh layout override it. */
    public void onRefresh() {
    }

    /** Shows a loading window with the message; one already showing just gets the new text. */
    public void showLoading(String message) {
        // No dialog is shown once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // One dialog is made per fragment and then reused. It is tied to the activity current when
        // it was first made.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }
}
