/*
 * Loads the package once in initData and paints it in showPackage, which also hands the detail
 * picture URLs to loadDetailImages. That method downloads each picture on a worker thread with
 * fetch and cuts it with slice into LongImageInfoBean strips sized to the screen width. It then
 * posts the complete list to the handler in one step for PackageImgListAdapter. imgAdapter is the
 * shared hand-off point: onDestroy releases its bitmaps and nulls it, and the posted work tests
 * for that so it can recycle strips that arrive too late. Buying submits an order and opens
 * ConfirmOrderActivity with the returned id; adding to the cart only shows a toast.
 */
package com.valrira.psmt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.psmt.adapter.CourseGridviewAdapter;
import com.valrira.psmt.adapter.PackageImgListAdapter;
import com.valrira.psmt.baseclass.BaseActivity;
import com.valrira.psmt.baseclass.BaseResponse;
import com.valrira.psmt.bean.LongImageInfoBean;
import com.valrira.psmt.bean.PackageDetailBean;
import com.valrira.psmt.bean.ShoppingCartBean;
import com.valrira.psmt.bean.SubmitOrderBean;
import com.valrira.psmt.callback.HttpCallback;
import com.valrira.psmt.net.RetrofitClient;
import com.valrira.psmt.view.IconTextView;
import com.valrira.psmt.view.MyGridView;
import com.valrira.psmt.view.MyListView;
import com.valrira.psmt.view.TopBar;
import com.valrira.psmthinking.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 套餐详情
 * The package named by the "sid" extra: picture, description, counts, its courses and its detail
 * pictures (cut into slices as wide as the screen); buy it (→ ConfirmOrderActivity) or put it in
 * the cart.
 */
public class PackageDetailActivity extends BaseActivity {

    /** Source rows per slice of a detail picture, so no single bitmap gets too tall to draw. */
    public static final int SLICE_HEIGHT = 1024;

    public TopBar topbar;
    public TextView tvDesc;
    public ImageView ivPreView;
    public MyListView mlvImgList;
    public IconTextView iconCourse;
    public TextView tvCourse;
    public IconTextView iconVideo;
    public TextView tvVideo;
    public IconTextView iconExercise;
    public TextView tvExercise;
    public TextView tvCourseCount;
    public TextView tvCourseNum;
    public MyGridView gvCourses;
    public ScrollView scrollView;
    public Button btnBuy;
    public Button btnAddcart;
    public TextView tvNowPrice;
    public TextView tvOldPrice;
    public LinearLayout llYpriceContainer;
    public TextView tvOldPriceLine;
    public LinearLayout llPriceContainer;
    public RelativeLayout layoutBtn;

    /**
     * Read from the "sid" extra. It is null when the extra or the bundle is missing, and it is
     * passed as it is to every request.
     */
    public String packageId;
    /**
     * Null after onDestroy; the work posted by the image thread tests this before touching it.
     */
    public PackageImgListAdapter imgAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_detail;
    }

    @Override
    public void loadIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            packageId = bundle.getString("sid");
        }
    }

    @Override
    public void initView() {
        // Created with a null list; setBeans later supplies the strips once every picture is cut.
        imgAdapter = new PackageImgListAdapter(context, null);
        mlvImgList.setAdapter(imgAdapter);
    }

    @Override
    public void initListener() {
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyPackage();
            }
        });
        btnAddcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart();
            }
        });
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShoppingCart();
            }
        });
    }

    @Override
    public void initData() {
        showLoading("正在加载中...");
        apiService.getPackageDetail(packageId).enqueue(new HttpCallback<BaseResponse<PackageDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PackageDetailBean>> call, BaseResponse<PackageDetailBean> response) {
                // The loading dialog is hidden on both paths, including a success whose data is
                // null.
                hideLoading();
                // With no data the screen stays unfilled and no message is shown.
                if (response.getData() != null) {
                    showPackage(response.getData());
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void showPackage(PackageDetailBean data) {
        topbar.setTitle(data.getTitle());
        imageLoader.display(data.getImg(), ivPreView);
        tvDesc.setText(data.getDesc());
        // Counts are formatted with %d, so the getters must return integer types; a String would
        // make format throw.
        tvCourse.setText(String.format("课程%d门", data.getCourse_num()));
        tvVideo.setText(String.format("视频%d集", data.getVideo_num()));
        tvExercise.setText(String.format("习题%d题", data.getQ_num()));
        tvCourseNum.setText(String.format("(%d门)", data.getCourse_num()));
        gvCourses.setAdapter(new CourseGridviewAdapter(context, data.getCourses()));
        // Prices arrive as strings and are shown unchanged with the 超级币 unit.
        tvNowPrice.setText(String.format("%s超级币", data.getPrice()));
        // The old-price row is hidden when there is no old price or it equals the current one,
        // e.g. yprice "99" with price "99". A different value such as "129" is shown.
        if (TextUtils.isEmpty(data.getYprice()) || data.getYprice().equals(data.getPrice())) {
            llYpriceContainer.setVisibility(View.GONE);
        } else {
            llYpriceContainer.setVisibility(View.VISIBLE);
            tvOldPrice.setText(String.format("%s超级币", data.getYprice()));
        }
        // With no detail pictures, no worker thread is started.
        if (data.getImgs() != null && !data.getImgs().isEmpty()) {
            loadDetailImages(data.getImgs());
        }
    }

    public final void buyPackage() {
        showLoading("正在加载中...");
        // The package id goes in the second position, and the other two arguments are passed
        // empty.
        apiService.postSubmitOrder("", packageId, "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                hideLoading();
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                // The order id from the response is passed to ConfirmOrderActivity as the string
                // extra "id".
                bundle.putString("id", String.valueOf(response.getData().getId()));
                intent.putExtras(bundle);
                startActivityForResult(intent, 1210);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void addToCart() {
        // Only a toast confirms the add; the response body is not read.
        apiService.postAddCart("", packageId).enqueue(new HttpCallback<BaseResponse<ShoppingCartBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShoppingCartBean>> call, BaseResponse<ShoppingCartBean> response) {
                Toast.makeText(context, "已加入购物车", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Fetches the detail pictures off the main thread and shows their slices in order. */
    public final void loadDetailImages(final List<String> urls) {
        // Read on the main thread before the worker starts; every strip is laid out at this width.
        final int width = getResources().getDisplayMetrics().widthPixels;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Strips are collected privately and handed over only after the loop, so the
                // adapter never sees a partial list.
                final List<LongImageInfoBean> slices = new ArrayList<>();
                for (String url : urls) {
                    try {
                        // A picture whose download or decoding throws is dropped on its own. The
                        // remaining pictures still show, in URL order.
                        slices.addAll(slice(fetch(url), width));
                    } catch (IOException | RuntimeException e) {
                        // that picture is left out
                    }
                }
                // Posted through handler so the adapter is changed on the handler's thread instead
                // of the worker.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the screen is closing or onDestroy has already released the adapter,
                        // nothing will draw these bitmaps, so they are recycled at once.
                        if (isFinishing() || imgAdapter == null) {
                            for (LongImageInfoBean bean : slices) {
                                bean.getBitmap().recycle();
                            }
                            return;
                        }
                        imgAdapter.setBeans(slices);
                    }
                });
            }
        }, "PackageDetailImages").start();
    }

    /** The bytes at url (absolute, or a path on the app's server). */
    static byte[] fetch(String url) throws IOException {
        // The two-argument URL constructor resolves url against the base URL. An absolute URL
        // keeps its own host, and a path such as /img/a.jpg takes the host of getBaseUrl().
        HttpURLConnection connection = (HttpURLConnection) new URL(new URL(RetrofitClient.getBaseUrl()), url).openConnection();
        // 15-second connect and read limits; a timeout reaches loadDetailImages as an IOException.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, and the loop stops on any value that is
            // not above 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            // disconnect runs in finally, so the connection is released even when reading throws.
            connection.disconnect();
        }
    }

    /** Cuts a picture into slices of at most SLICE_HEIGHT rows, each laid out at the given width. */
    static List<LongImageInfoBean> slice(byte[] bytes, int width) throws IOException {
        List<LongImageInfoBean> slices = new ArrayList<>();
        // A region decoder decodes each strip on its own, so the whole tall picture is never held
        // as one bitmap.
        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(bytes, 0, bytes.length, false);
        try {
            int w = decoder.getWidth();
            int h = decoder.getHeight();
            // Example: a 750×2500 picture gives strips over rows 0–1024, 1024–2048 and 2048–2500,
            // the last one 476 rows tall.
            for (int top = 0; top < h; top += SLICE_HEIGHT) {
                int bottom = Math.min(h, top + SLICE_HEIGHT);
                Bitmap bitmap = decoder.decodeRegion(new Rect(0, top, w, bottom), new BitmapFactory.Options());
                // A strip the decoder cannot produce is skipped, and the strips after it still
                // follow in order.
                if (bitmap != null) {
                    // The display height keeps each strip's proportions at the target width. On a
                    // 1080-pixel screen, a 1024-row strip of a 750-wide picture gets 1024*1080/750
                    // = 1474, with integer division rounding down. Multiplying first avoids
                    // truncating the ratio early.
                    slices.add(new LongImageInfoBean(bitmap, width, (bottom - top) * width / w));
                }
            }
        } finally {
            // The decoder is recycled in finally, so a failing decodeRegion does not leave its
            // memory held.
            decoder.recycle();
        }
        return slices;
    }

    @Override
    public void onDestroy() {
        // Bitmaps are released before the field is nulled, and the null field tells a
        // still-running image thread to recycle its own strips.
        if (imgAdapter != null) {
            imgAdapter.releaseBitmaps();
            imgAdapter = null;
        }
        super.onDestroy();
    }
}
