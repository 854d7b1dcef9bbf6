/*
 * Builds one viewer page from values kept in its arguments bundle: the asset path, title, caption
 * and whether captions show. The bundle doubles as the page's caption state. setCaptionsVisible
 * writes to it first, so a view that onCreateView builds later starts in the last chosen state.
 * This covers the pager remaking the page and the screen being recreated. The caption view is held
 * only between onCreateView and onDestroyView.
 */
package com.ixlerel.dev931550.app1110735;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One page of the photo viewer: the photo from the assets, its title and its caption, which is
 * shown or hidden.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET_PATH = "asset_path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captions_visible";

    /**
     * Null whenever the page has no view.
     */
    private TextView caption;

    /**
     * @param adHelper the viewer's thumbnail loader; a page loads its photo through Glide.
     */
    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, AdHelper adHelper) {
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        Bundle args = getArguments();
        ImageView photo = view.findViewById(R.id.photo);
        // A long press on the photo opens the viewer's context menu.
        registerForContextMenu(photo);
        // The asset path is turned into an android_asset file URI, which Glide loads into the view
        // off the main thread.
        Glide.with(this).load(Uri.parse("file:///android_asset/" + args.getString(ARG_ASSET_PATH))).into(photo);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        caption = view.findViewById(R.id.photo_caption);
        caption.setText(args.getString(ARG_CAPTION));
        // No fade when a page is first built.
        setCaptionsVisible(args.getBoolean(ARG_CAPTIONS_VISIBLE), false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment holds no dead view; setCaptionsVisible then only records the
        // choice.
        caption = null;
    }

    /** Shows or hides the caption, fading it when animate is set; a page made later keeps it. */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        // Written before the view check, so the choice is kept even while the page has no view.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        if (caption == null) {
            return;
        }
        // Visibility changes at once; the animation only moves alpha from 0 to 1 when showing and
        // from 1 to 0 when hiding, over 300 ms.
        caption.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (animate) {
            AlphaAnimation fade = new AlphaAnimation(visible ? 0f : 1f, visible ? 1f : 0f);
            fade.setDuration(300);
            caption.startAnimation(fade);
        }
    }
}
