package lazyload;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A lazily loading fragment: after createView and initViews, onLazyLoad runs once the fragment
 * is both resumed and visible to the user (ViewPager's user-visible hint, not hidden), and
 * again only after its view has been destroyed and made anew.
 */
public class BaseFragment extends base.BaseFragment {

    private boolean viewReady;
    private boolean lazyLoaded;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        viewReady = true;
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        lazyLoaded = false;
        super.onDestroyView();
    }

    private void tryLazyLoad() {
        if (!lazyLoaded && viewReady && isResumed() && getUserVisibleHint() && !isHidden()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    public void initViews(View view) {
    }

    public void onLazyLoad() {
    }
}
