/*
 * Holds typed, final references to the views of the fragment_topic layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate the layout, optionally attach it to a parent, and
 * pass the root to bind. bind finds each view by ID and hands them to the private constructor.
 * Every looked-up view is required: the first one bind cannot find makes it throw a
 * NullPointerException naming that ID. The mainview field is the root itself rather than a
 * looked-up child.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telbeza.testzapp.R;

public final class FragmentTopicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancelSearch;

    @NonNull
    public final Button btnClearSearch;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final RelativeLayout homeview;

    @NonNull
    public final ImageView imgPlus;

    @NonNull
    public final RelativeLayout indexEntryPopupContainer;

    @NonNull
    public final RelativeLayout layoutSearchQuery;

    /**
     * The same object as the private rootView, so mainview and getRoot() return one instance.
     */
    @NonNull
    public final RelativeLayout mainview;

    @NonNull
    public final RelativeLayout searchView;

    @NonNull
    public final WebView topicView;

    @NonNull
    public final TextView txtSearchDescription;

    @NonNull
    public final TextView txtSearchHeader;

    @NonNull
    public final AutoCompleteTextView txtSearchQuery;

    /**
     * Typed only as View, so a view of any class with this ID satisfies the lookup without a cast
     * failure.
     */
    @NonNull
    public final View viewPadding;

    /**
     * Called only from bind, after every lookup has passed its null check; it stores each
     * reference unchecked.
     */
    private FragmentTopicBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancelSearch,
            @NonNull Button btnClearSearch, @NonNull Button btnSearch,
            @NonNull RelativeLayout homeview, @NonNull ImageView imgPlus,
            @NonNull RelativeLayout indexEntryPopupContainer,
            @NonNull RelativeLayout layoutSearchQuery, @NonNull RelativeLayout mainview,
            @NonNull RelativeLayout searchView, @NonNull WebView topicView,
            @NonNull TextView txtSearchDescription, @NonNull TextView txtSearchHeader,
            @NonNull AutoCompleteTextView txtSearchQuery, @NonNull View viewPadding) {
        this.rootView = rootView;
        this.btnCancelSearch = btnCancelSearch;
        this.btnClearSearch = btnClearSearch;
        this.btnSearch = btnSearch;
        this.homeview = homeview;
        this.imgPlus = imgPlus;
        this.indexEntryPopupContainer = indexEntryPopupContainer;
        this.layoutSearchQuery = layoutSearchQuery;
        this.mainview = mainview;
        this.searchView = searchView;
        this.topicView = topicView;
        this.txtSearchDescription = txtSearchDescription;
        this.txtSearchHeader = txtSearchHeader;
        this.txtSearchQuery = txtSearchQuery;
        this.viewPadding = viewPadding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing no parent and not attaching, so the caller adds the returned root
        // to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, not parent. When
        // attachToParent is true, parent must be non-null, since addView is called on it next.
        View root = inflater.inflate(R.layout.fragment_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Besides the NullPointerException for a missing ID, this throws ClassCastException if
     * rootView is not a RelativeLayout or a found view does not match its field's class.
     */
    @NonNull
    public static FragmentTopicBinding bind(@NonNull View rootView) {
        // Required views are looked up in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.btn_cancel_search;
            Button btnCancelSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelSearch == null) {
                break missingId;
            }

            id = R.id.btn_clear_search;
            Button btnClearSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnClearSearch == null) {
                break missingId;
            }

            id = R.id.btn_search;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.homeview;
            RelativeLayout homeview = ViewBindings.findChildViewById(rootView, id);
            if (homeview == null) {
                break missingId;
            }

            id = R.id.img_plus;
            ImageView imgPlus = ViewBindings.findChildViewById(rootView, id);
            if (imgPlus == null) {
                break missingId;
            }

            id = R.id.index_entry_popup_container;
            RelativeLayout indexEntryPopupContainer = ViewBindings.findChildViewById(rootView, id);
            if (indexEntryPopupContainer == null) {
                break missingId;
            }

            id = R.id.layout_search_query;
            RelativeLayout layoutSearchQuery = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchQuery == null) {
                break missingId;
            }

            // No lookup and no update to id: mainview is the root cast directly, so it can never
            // be the reported missing view, and a root of another type fails here with
            // ClassCastException rather than NullPointerException.
            RelativeLayout mainview = (RelativeLayout) rootView;

            id = R.id.searchView;
            RelativeLayout searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.topicView;
            WebView topicView = ViewBindings.findChildViewById(rootView, id);
            if (topicView == null) {
                break missingId;
            }

            id = R.id.txt_search_description;
            TextView txtSearchDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtSearchDescription == null) {
                break missingId;
            }

            id = R.id.txt_search_header;
            TextView txtSearchHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtSearchHeader == null) {
                break missingId;
            }

            id = R.id.txt_search_query;
            AutoCompleteTextView txtSearchQuery = ViewBindings.findChildViewById(rootView, id);
            if (txtSearchQuery == null) {
                break missingId;
            }

            id = R.id.view_padding;
            View viewPadding = ViewBindings.findChildViewById(rootView, id);
            if (viewPadding == null) {
                break missingId;
            }

            // rootView is cast again for the private root field, so this argument and mainview are
            // the same object.
            return new FragmentTopicBinding((RelativeLayout) rootView, btnCancelSearch,
                    btnClearSearch, btnSearch, homeview, imgPlus, indexEntryPopupContainer,
                    layoutSearchQuery, mainview, searchView, topicView, txtSearchDescription,
                    txtSearchHeader, txtSearchQuery, viewPadding);
        }
        // Reached only through a break. For example, if txt_search_query is absent, id still holds
        // R.id.txt_search_query and the message ends with id/txt_search_query.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
