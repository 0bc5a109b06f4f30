/*
 * Shows one image, given by URL, in a zoomable SketchImageView. newInstance stores the URL under
 * IMAGE_LARGE. onViewCreated finds the views, and onActivityCreated reads the URL, hides the
 * progress bar, installs a display listener and starts the load. The listener hides the progress
 * bar on completion, error or cancel, and hides the image_p view on completion or error only.
 */
package com.beltezo.android.qujing.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.beltezo.android.qujing.R;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

public class ImageLargeFragment extends Fragment {
    private static final String IMAGE_LARGE="IMAGE_LARGE";
    private SketchImageView sketchImageView;
    private ImageView image;
    private ProgressBar loading_progressbar;
    /**
     * onActivityCreated reads the URL from the arguments bundle set here, so instances are
     * expected to come from this method.
     */
    public static ImageLargeFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(IMAGE_LARGE,url);
        ImageLargeFragment fragment = new ImageLargeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_large, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up here, before onActivityCreated uses them.
        sketchImageView = view.findViewById(R.id.image_main);
        loading_progressbar = view.findViewById(R.id.loading_progressbar);
        image = view.findViewById(R.id.image_p);
    }
    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String url = getArguments().getString(IMAGE_LARGE);
        // A null URL is replaced with an empty string before displayImage is called.
        url= TextUtils.isEmpty(url)?"":url;
        sketchImageView.setZoomEnabled(true);
        //设置加载进度
        loading_progressbar.setVisibility(View.GONE);
        sketchImageView.setDisplayListener(new DisplayListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onCompleted(Drawable drawable, ImageFrom imageFrom, ImageAttrs imageAttrs) {
                loading_progressbar.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
            }
            @Override
            public void onError(ErrorCause errorCause) {
                loading_progressbar.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
            }
            @Override
            public void onCanceled(CancelCause cancelCause) {
                // Cancel hides only the progress bar and leaves image_p as it was.
                loading_progressbar.setVisibility(View.GONE);
            }
        });
        sketchImageView.displayImage(url);
    }

}
