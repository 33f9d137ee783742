/*
 * Gives typed, final references to the views of the fragment_home_screen layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout, optionally attach it to a parent,
 * and hand the root to bind. bind finds each view by ID under that root and passes them all to the
 * private constructor. It fails fast with a NullPointerException naming the first required view it
 * cannot find, while bottomArea and scoreContainer may be absent and then stay null. The view
 * under tz_toolbar is wrapped in its own HeaderDiagonalToolbarBinding, and once built an instance
 * never looks views up again.
 */
package com.telbeza.testzapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.telbeza.testzapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import eightbitlab.com.blurview.BlurView;

/**
 * Every field is final and set once in the constructor, so each reference stays fixed for the life
 * of the binding; callers read the public fields directly, and ViewBinding code reaches the root
 * through getRoot.
 */
public final class FragmentHomeScreenBinding implements ViewBinding {
    /**
     * The root View passed to bind, cast to ConstraintLayout; it stays private and is reached only
     * through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView allText;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final MaterialCardView bookmarkCard;

    @Nullable
    public final RelativeLayout bottomArea;

    @NonNull
    public final LinearLayout clCommunityInfo;

    @NonNull
    public final ImageView closeComDis;

    @NonNull
    public final AppCompatButton commBtnGotIt;

    @NonNull
    public final ImageView communityBtn;

    @NonNull
    public final LinearLayout communityContainer;

    @NonNull
    public final LinearLayout correctArea;

    @NonNull
    public final TextView correctCount;

    @NonNull
    public final TextView correctText;

    @NonNull
    public final ImageView galaxy;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imgCart;

    @NonNull
    public final CircleImageView imgTitleLogo;

    @NonNull
    public final LinearLayout incorrectArea;

    @NonNull
    public final TextView incorrectCount;

    @NonNull
    public final TextView incorrectText;

    @NonNull
    public final LinearLayout llMessage;

    @NonNull
    public final ConstraintLayout optionSelectionArea;

    @NonNull
    public final FrameLayout progressArea;

    @NonNull
    public final ProgressBar progressBarBackground;

    @NonNull
    public final ProgressBar progressBarForeground;

    @NonNull
    public final MaterialCardView questionOfDayCard;

    @NonNull
    public final MaterialCardView quizCard;

    @NonNull
    public final MaterialCardView resourcesCard;

    /**
     * Nullable for the same reason as bottomArea: bind passes its lookup result through unchecked,
     * so callers must test it before use.
     */
    @Nullable
    public final ConstraintLayout scoreContainer;

    @NonNull
    public final ImageView settingsHome;

    @NonNull
    public final ImageView siginImage;

    @NonNull
    public final ImageView skyscapeLogo;

    @NonNull
    public final MaterialCardView statisticsCard;

    @NonNull
    public final MaterialCardView studyCard;

    @NonNull
    public final LinearLayout tooltipPopUp;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final TextView txtEditor;

    @NonNull
    public final TextView txtProgressBarText;

    @NonNull
    public final TextView txtTitleName;

    /**
     * Not a view itself but the binding that HeaderDiagonalToolbarBinding.bind built over the view
     * with ID tz_toolbar; reach that view's children through this object.
     */
    @NonNull
    public final HeaderDiagonalToolbarBinding tzToolbar;

    @NonNull
    public final LinearLayout unattemptedArea;

    @NonNull
    public final TextView unattemptedCount;

    private FragmentHomeScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allText,
            @NonNull BlurView blurView, @NonNull MaterialCardView bookmarkCard,
            @Nullable RelativeLayout bottomArea, @NonNull LinearLayout clCommunityInfo,
            @NonNull ImageView closeComDis, @NonNull AppCompatButton commBtnGotIt,
            @NonNull ImageView communityBtn, @NonNull LinearLayout communityContainer,
            @NonNull LinearLayout correctArea, @NonNull TextView correctCount,
            @NonNull TextView correctText, @NonNull ImageView galaxy, @NonNull ImageView imageView3,
            @NonNull ImageView imgCart, @NonNull CircleImageView imgTitleLogo,
            @NonNull LinearLayout incorrectArea, @NonNull TextView incorrectCount,
            @NonNull TextView incorrectText, @NonNull LinearLayout llMessage,
            @NonNull ConstraintLayout optionSelectionArea, @NonNull FrameLayout progressArea,
            @NonNull ProgressBar progressBarBackground, @NonNull ProgressBar progressBarForeground,
            @NonNull MaterialCardView questionOfDayCard, @NonNull MaterialCardView quizCard,
            @NonNull MaterialCardView resourcesCard, @Nullable ConstraintLayout scoreContainer,
            @NonNull ImageView settingsHome, @NonNull ImageView siginImage,
            @NonNull ImageView skyscapeLogo, @NonNull MaterialCardView statisticsCard,
            @NonNull MaterialCardView studyCard, @NonNull LinearLayout tooltipPopUp,
            @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvName,
            @NonNull TextView txtEditor, @NonNull TextView txtProgressBarText,
            @NonNull TextView txtTitleName, @NonNull HeaderDiagonalToolbarBinding tzToolbar,
            @NonNull LinearLayout unattemptedArea, @NonNull TextView unattemptedCount) {
        this.rootView = rootView;
        this.allText = allText;
        this.blurView = blurView;
        this.bookmarkCard = bookmarkCard;
        this.bottomArea = bottomArea;
        this.clCommunityInfo = clCommunityInfo;
        this.closeComDis = closeComDis;
        this.commBtnGotIt = commBtnGotIt;
        this.communityBtn = communityBtn;
        this.communityContainer = communityContainer;
        this.correctArea = correctArea;
        this.correctCount = correctCount;
        this.correctText = correctText;
        this.galaxy = galaxy;
        this.imageView3 = imageView3;
        this.imgCart = imgCart;
        this.imgTitleLogo = imgTitleLogo;
        this.incorrectArea = incorrectArea;
        this.incorrectCount = incorrectCount;
        this.incorrectText = incorrectText;
        this.llMessage = llMessage;
        this.optionSelectionArea = optionSelectionArea;
        this.progressArea = progressArea;
        this.progressBarBackground = progressBarBackground;
        this.progressBarForeground = progressBarForeground;
        this.questionOfDayCard = questionOfDayCard;
        this.quizCard = quizCard;
        this.resourcesCard = resourcesCard;
        this.scoreContainer = scoreContainer;
        this.settingsHome = settingsHome;
        this.siginImage = siginImage;
        this.skyscapeLogo = skyscapeLogo;
        this.statisticsCard = statisticsCard;
        this.studyCard = studyCard;
        this.tooltipPopUp = tooltipPopUp;
        this.tvMessage = tvMessage;
        this.tvName = tvName;
        this.txtEditor = txtEditor;
        this.txtProgressBarText = txtProgressBarText;
        this.txtTitleName = txtTitleName;
        this.tzToolbar = tzToolbar;
        this.unattemptedArea = unattemptedArea;
        this.unattemptedCount = unattemptedCount;
    }

    /**
     * Returns the root exactly as bind received it, typed as ConstraintLayout because bind casts
     * it to that type before construction.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false). With no parent, LayoutInflater has no
     * container to build layout params from, so the root's own layout_ attributes are not applied,
     * and the caller must attach the returned root itself.
     */
    @NonNull
    public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls parent.addView
     * directly.
     */
    @NonNull
    public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Passing parent still lets the inflater build matching
        // layout params, while attaching is done separately below, so this call returns the
        // inflated root rather than parent.
        View root = inflater.inflate(R.layout.fragment_home_screen, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind then throws, the view is already in
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from an already-inflated hierarchy. Besides the NullPointerException for
     * a missing required ID, a ClassCastException follows if rootView is not a ConstraintLayout or
     * if a found view is not of its field's class, since each generic lookup result is cast on
     * assignment.
     */
    @NonNull
    public static FragmentHomeScreenBinding bind(@NonNull View rootView) {
        // Required views are looked up in turn; the first missing one is reported by its ID.
        // bottomArea and scoreContainer are optional and may be null.
        int id;
        // The labeled block lets any failed check jump straight to the error path after it.
        // Reaching the return inside the block means every required view was found.
        missingId: {
            id = R.id.allText;
            // findChildViewById yields null when no view with this ID is found, which is the only
            // case that breaks out of the block.
            TextView allText = ViewBindings.findChildViewById(rootView, id);
            if (allText == null) {
                break missingId;
            }

            id = R.id.blurView;
            BlurView blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }

            id = R.id.bookmarkCard;
            MaterialCardView bookmarkCard = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkCard == null) {
                break missingId;
            }

            // id is neither assigned nor checked here, so a missing bottomArea neither stops
            // binding nor changes which ID a later failure reports.
            RelativeLayout bottomArea = ViewBindings.findChildViewById(rootView, R.id.bottomArea);

            id = R.id.clCommunityInfo;
            LinearLayout clCommunityInfo = ViewBindings.findChildViewById(rootView, id);
            if (clCommunityInfo == null) {
                break missingId;
            }

            id = R.id.close_com_dis;
            ImageView closeComDis = ViewBindings.findChildViewById(rootView, id);
            if (closeComDis == null) {
                break missingId;
            }

            id = R.id.comm_btn_got_it;
            AppCompatButton commBtnGotIt = ViewBindings.findChildViewById(rootView, id);
            if (commBtnGotIt == null) {
                break missingId;
            }

            id = R.id.community_btn;
            ImageView communityBtn = ViewBindings.findChildViewById(rootView, id);
            if (communityBtn == null) {
                break missingId;
            }

            id = R.id.community_container;
            LinearLayout communityContainer = ViewBindings.findChildViewById(rootView, id);
            if (communityContainer == null) {
                break missingId;
            }

            id = R.id.correct_area;
            LinearLayout correctArea = ViewBindings.findChildViewById(rootView, id);
            if (correctArea == null) {
                break missingId;
            }

            id = R.id.correct_count;
            TextView correctCount = ViewBindings.findChildViewById(rootView, id);
            if (correctCount == null) {
                break missingId;
            }

            id = R.id.correctText;
            TextView correctText = ViewBindings.findChildViewById(rootView, id);
            if (correctText == null) {
                break missingId;
            }

            id = R.id.galaxy;
            ImageView galaxy = ViewBindings.findChildViewById(rootView, id);
            if (galaxy == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.img_cart;
            ImageView imgCart = ViewBindings.findChildViewById(rootView, id);
            if (imgCart == null) {
                break missingId;
            }

            id = R.id.img_title_logo;
            CircleImageView imgTitleLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgTitleLogo == null) {
                break missingId;
            }

            id = R.id.incorrect_area;
            LinearLayout incorrectArea = ViewBindings.findChildViewById(rootView, id);
            if (incorrectArea == null) {
                break missingId;
            }

            id = R.id.incorrect_count;
            TextView incorrectCount = ViewBindings.findChildViewById(rootView, id);
            if (incorrectCount == null) {
                break missingId;
            }

            id = R.id.incorrectText;
            TextView incorrectText = ViewBindings.findChildViewById(rootView, id);
            if (incorrectText == null) {
                break missingId;
            }

            id = R.id.llMessage;
            LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
            if (llMessage == null) {
                break missingId;
            }

            id = R.id.option_selection_area;
            ConstraintLayout optionSelectionArea = ViewBindings.findChildViewById(rootView, id);
            if (optionSelectionArea == null) {
                break missingId;
            }

            id = R.id.progress_area;
            FrameLayout progressArea = ViewBindings.findChildViewById(rootView, id);
            if (progressArea == null) {
                break missingId;
            }

            id = R.id.progressBar_background;
            ProgressBar progressBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (progressBarBackground == null) {
                break missingId;
            }

            id = R.id.progressBar_foreground;
            ProgressBar progressBarForeground = ViewBindings.findChildViewById(rootView, id);
            if (progressBarForeground == null) {
                break missingId;
            }

            id = R.id.questionOfDayCard;
            MaterialCardView questionOfDayCard = ViewBindings.findChildViewById(rootView, id);
            if (questionOfDayCard == null) {
                break missingId;
            }

            id = R.id.quizCard;
            MaterialCardView quizCard = ViewBindings.findChildViewById(rootView, id);
            if (quizCard == null) {
                break missingId;
            }

            id = R.id.resourcesCard;
            MaterialCardView resourcesCard = ViewBindings.findChildViewById(rootView, id);
            if (resourcesCard == null) {
                break missingId;
            }

            // Same optional pattern as bottomArea: the result, null or not, goes straight to the
            // constructor and id keeps its last required value.
            ConstraintLayout scoreContainer = ViewBindings.findChildViewById(rootView, R.id.score_container);

            id = R.id.settings_home;
            ImageView settingsHome = ViewBindings.findChildViewById(rootView, id);
            if (settingsHome == null) {
                break missingId;
            }

            id = R.id.sigin_image;
            ImageView siginImage = ViewBindings.findChildViewById(rootView, id);
            if (siginImage == null) {
                break missingId;
            }

            id = R.id.skyscape_logo;
            ImageView skyscapeLogo = ViewBindings.findChildViewById(rootView, id);
            if (skyscapeLogo == null) {
                break missingId;
            }

            id = R.id.statisticsCard;
            MaterialCardView statisticsCard = ViewBindings.findChildViewById(rootView, id);
            if (statisticsCard == null) {
                break missingId;
            }

            id = R.id.studyCard;
            MaterialCardView studyCard = ViewBindings.findChildViewById(rootView, id);
            if (studyCard == null) {
                break missingId;
            }

            id = R.id.tooltip_pop_up;
            LinearLayout tooltipPopUp = ViewBindings.findChildViewById(rootView, id);
            if (tooltipPopUp == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvName;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.txt_editor;
            TextView txtEditor = ViewBindings.findChildViewById(rootView, id);
            if (txtEditor == null) {
                break missingId;
            }

            id = R.id.txt_progress_bar_text;
            TextView txtProgressBarText = ViewBindings.findChildViewById(rootView, id);
            if (txtProgressBarText == null) {
                break missingId;
            }

            id = R.id.txt_title_name;
            TextView txtTitleName = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleName == null) {
                break missingId;
            }

            id = R.id.tz_toolbar;
            // Fetched as a plain View because its children are bound separately by the nested
            // binding below.
            View tzToolbar = ViewBindings.findChildViewById(rootView, id);
            if (tzToolbar == null) {
                break missingId;
            }
            // Runs only after the null check above, and anything it throws for its own missing
            // views leaves this method uncaught.
            HeaderDiagonalToolbarBinding binding_tzToolbar = HeaderDiagonalToolbarBinding.bind(tzToolbar);

            id = R.id.unattempted_area;
            // The last two required lookups come after the toolbar, so a missing unattempted view
            // is reported only when everything before it, including the nested toolbar bind, has
            // succeeded.
            LinearLayout unattemptedArea = ViewBindings.findChildViewById(rootView, id);
            if (unattemptedArea == null) {
                break missingId;
            }

            id = R.id.unattempted_count;
            TextView unattemptedCount = ViewBindings.findChildViewById(rootView, id);
            if (unattemptedCount == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly; neighbours such as
            // correctCount and correctText share a type, so a swap would still compile but wire
            // the wrong view to a field.
            return new FragmentHomeScreenBinding((ConstraintLayout) rootView, allText, blurView,
                    bookmarkCard, bottomArea, clCommunityInfo, closeComDis, commBtnGotIt,
                    communityBtn, communityContainer, correctArea, correctCount, correctText,
                    galaxy, imageView3, imgCart, imgTitleLogo, incorrectArea, incorrectCount,
                    incorrectText, llMessage, optionSelectionArea, progressArea,
                    progressBarBackground, progressBarForeground, questionOfDayCard, quizCard,
                    resourcesCard, scoreContainer, settingsHome, siginImage, skyscapeLogo,
                    statisticsCard, studyCard, tooltipPopUp, tvMessage, tvName, txtEditor,
                    txtProgressBarText, txtTitleName, binding_tzToolbar, unattemptedArea,
                    unattemptedCount);
        }
        // Reached only through a break. getResourceName gives the full name in the form
        // package:type/entry, so a missing galaxy view, with id still holding R.id.galaxy, yields
        // a message ending in id/galaxy.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, at bind time, surfaces the missing view at once instead of as a later null
        // dereference on one of the @NonNull fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
