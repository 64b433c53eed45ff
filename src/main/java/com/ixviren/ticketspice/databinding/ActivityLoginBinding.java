/*
 * Binds the activity_login layout, whose root is a ScrollView, to 22 typed child fields covering
 * token and device-name EditTexts, their delete ImageViews and RelativeLayout containers, three
 * Buttons and a progress group. inflate builds the tree and passes it to bind. bind checks the IDs
 * in the alphabetical order of the field names and hands the views to the private constructor.
 * None of the children is wrapped in a nested binding, so every field is a plain view reference
 * fixed at construction.
 */
package com.ixviren.ticketspice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixviren.ticketspice.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * This root is a ScrollView rather than a layout container, so bind casts the tree root to
   * ScrollView and getRoot returns that narrower type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ImageView deleteFifthToken;

  @NonNull
  public final ImageView deleteFourthToken;

  @NonNull
  public final ImageView deleteSecondToken;

  @NonNull
  public final ImageView deleteThirdToken;

  @NonNull
  public final EditText enterDeviceName;

  @NonNull
  public final Button enterMultipleToken;

  @NonNull
  public final RelativeLayout fifthFieldView;

  @NonNull
  public final EditText fifthTokenField;

  @NonNull
  public final RelativeLayout fourthFieldView;

  @NonNull
  public final EditText fourthTokenField;

  /**
   * Held as a RelativeLayout, so the view under how_to_use_button must be a RelativeLayout or a
   * subclass for bind's assignment to succeed.
   */
  @NonNull
  public final RelativeLayout howToUseButton;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final EditText mainTokenField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressBarBackground;

  @NonNull
  public final TextView progressBarTextView;

  @NonNull
  public final RelativeLayout secondFieldView;

  @NonNull
  public final EditText secondTokenField;

  @NonNull
  public final RelativeLayout thirdFieldView;

  @NonNull
  public final EditText thirdTokenField;

  @NonNull
  public final Button whatIsAnAppKey;

  /**
   * Takes its 23 arguments in field order, root first; because several share a type (six
   * EditTexts, six RelativeLayouts), bind must keep this exact order, since a swapped pair still
   * compiles and silently binds the wrong view.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull Button buttonContinue,
      @NonNull ImageView deleteFifthToken, @NonNull ImageView deleteFourthToken,
      @NonNull ImageView deleteSecondToken, @NonNull ImageView deleteThirdToken,
      @NonNull EditText enterDeviceName, @NonNull Button enterMultipleToken,
      @NonNull RelativeLayout fifthFieldView, @NonNull EditText fifthTokenField,
      @NonNull RelativeLayout fourthFieldView, @NonNull EditText fourthTokenField,
      @NonNull RelativeLayout howToUseButton, @NonNull ImageView logoView,
      @NonNull EditText mainTokenField, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressBarBackground, @NonNull TextView progressBarTextView,
      @NonNull RelativeLayout secondFieldView, @NonNull EditText secondTokenField,
      @NonNull RelativeLayout thirdFieldView, @NonNull EditText thirdTokenField,
      @NonNull Button whatIsAnAppKey) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.deleteFifthToken = deleteFifthToken;
    this.deleteFourthToken = deleteFourthToken;
    this.deleteSecondToken = deleteSecondToken;
    this.deleteThirdToken = deleteThirdToken;
    this.enterDeviceName = enterDeviceName;
    this.enterMultipleToken = enterMultipleToken;
    this.fifthFieldView = fifthFieldView;
    this.fifthTokenField = fifthTokenField;
    this.fourthFieldView = fourthFieldView;
    this.fourthTokenField = fourthTokenField;
    this.howToUseButton = howToUseButton;
    this.logoView = logoView;
    this.mainTokenField = mainTokenField;
    this.progressBar = progressBar;
    this.progressBarBackground = progressBarBackground;
    this.progressBarTextView = progressBarTextView;
    this.secondFieldView = secondFieldView;
    this.secondTokenField = secondTokenField;
    this.thirdFieldView = thirdFieldView;
    this.thirdTokenField = thirdTokenField;
    this.whatIsAnAppKey = whatIsAnAppKey;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams from, so size
   * attributes on the layout root are not applied.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the view is added afterwards with
   * parent.addView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so the inflater returns the layout root itself
    // rather than parent, which is the tree bind needs as its starting point.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree rooted at a ScrollView; each of the 22 lookups must find a view of its declared
   * type, and the first lookup that finds nothing stops binding.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break missingId jumps to the statements after this block, skipping the return, while id
    // keeps the value from the failed lookup; for example, if delete_third_token is absent, the
    // first four lookups succeed, the fifth sets id to R.id.delete_third_token and breaks, and the
    // message names delete_third_token.
    missingId: {
      id = R.id.buttonContinue;
      // The assignment casts the found view to Button; a different view type under this ID throws
      // ClassCastException instead of the missing-view exception.
      Button buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.delete_fifth_token;
      ImageView deleteFifthToken = rootView.findViewById(id);
      if (deleteFifthToken == null) {
        break missingId;
      }

      id = R.id.delete_fourth_token;
      ImageView deleteFourthToken = rootView.findViewById(id);
      if (deleteFourthToken == null) {
        break missingId;
      }

      id = R.id.delete_second_token;
      ImageView deleteSecondToken = rootView.findViewById(id);
      if (deleteSecondToken == null) {
        break missingId;
      }

      id = R.id.delete_third_token;
      ImageView deleteThirdToken = rootView.findViewById(id);
      if (deleteThirdToken == null) {
        break missingId;
      }

      id = R.id.enter_device_name;
      EditText enterDeviceName = rootView.findViewById(id);
      if (enterDeviceName == null) {
        break missingId;
      }

      id = R.id.enter_multiple_token;
      Button enterMultipleToken = rootView.findViewById(id);
      if (enterMultipleToken == null) {
        break missingId;
      }

      id = R.id.fifth_field_view;
      RelativeLayout fifthFieldView = rootView.findViewById(id);
      if (fifthFieldView == null) {
        break missingId;
      }

      id = R.id.fifth_token_field;
      EditText fifthTokenField = rootView.findViewById(id);
      if (fifthTokenField == null) {
        break missingId;
      }

      id = R.id.fourth_field_view;
      RelativeLayout fourthFieldView = rootView.findViewById(id);
      if (fourthFieldView == null) {
        break missingId;
      }

      id = R.id.fourth_token_field;
      EditText fourthTokenField = rootView.findViewById(id);
      if (fourthTokenField == null) {
        break missingId;
      }

      id = R.id.how_to_use_button;
      RelativeLayout howToUseButton = rootView.findViewById(id);
      if (howToUseButton == null) {
        break missingId;
      }

      id = R.id.logo_view;
      ImageView logoView = rootView.findViewById(id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.main_token_field;
      EditText mainTokenField = rootView.findViewById(id);
      if (mainTokenField == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_background;
      RelativeLayout progressBarBackground = rootView.findViewById(id);
      if (progressBarBackground == null) {
        break missingId;
      }

      id = R.id.progress_bar_text_view;
      TextView progressBarTextView = rootView.findViewById(id);
      if (progressBarTextView == null) {
        break missingId;
      }

      id = R.id.second_field_view;
      RelativeLayout secondFieldView = rootView.findViewById(id);
      if (secondFieldView == null) {
        break missingId;
      }

      id = R.id.second_token_field;
      EditText secondTokenField = rootView.findViewById(id);
      if (secondTokenField == null) {
        break missingId;
      }

      id = R.id.third_field_view;
      RelativeLayout thirdFieldView = rootView.findViewById(id);
      if (thirdFieldView == null) {
        break missingId;
      }

      id = R.id.third_token_field;
      EditText thirdTokenField = rootView.findViewById(id);
      if (thirdTokenField == null) {
        break missingId;
      }

      id = R.id.what_is_an_app_key;
      Button whatIsAnAppKey = rootView.findViewById(id);
      if (whatIsAnAppKey == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed; the cast requires the root to be a ScrollView,
      // and the argument order must match the constructor's.
      return new ActivityLoginBinding((ScrollView) rootView, buttonContinue, deleteFifthToken,
          deleteFourthToken, deleteSecondToken, deleteThirdToken, enterDeviceName,
          enterMultipleToken, fifthFieldView, fifthTokenField, fourthFieldView, fourthTokenField,
          howToUseButton, logoView, mainTokenField, progressBar, progressBarBackground,
          progressBarTextView, secondFieldView, secondTokenField, thirdFieldView, thirdTokenField,
          whatIsAnAppKey);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
