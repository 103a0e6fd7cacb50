/*
 * Connects the recipe-detail layout, rooted in a NestedScrollView, to twenty-six typed children:
 * one image, one ingredients list and twenty-four text views. inflate builds the tree and hands it
 * to bind, which checks the children one after another in a fixed order and gives up at the first
 * one absent. A returned binding therefore has every field set and keeps those references for its
 * lifetime, while a failed bind throws a NullPointerException naming the lookup that failed. The
 * binding itself writes no text, image or adapter into any view.
 */
package com.evberio.fitsw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evberio.fitsw.R;

/**
 * Holds the views of R.layout.activity_new_recipe_detail.
 */
public final class ActivityNewRecipeDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as NestedScrollView so
   * callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The binding loads no image into this view; whatever it shows comes from the code using the
   * binding or from the layout.
   */
  @NonNull
  public final ImageView ivRecipeImage;

  /**
   * No adapter is attached here, so the list shows no rows until the user of the binding sets one.
   */
  @NonNull
  public final RecyclerView rvIngredients;

  /**
   * This and the twenty-three text views below are plain references; setting their text is left
   * entirely to the binding's user.
   */
  @NonNull
  public final TextView tvCalcium;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvCarbs;

  @NonNull
  public final TextView tvCholesterol;

  /**
   * tvCookingTime and tvPrepTime are separate fields; the binding does not combine or compare
   * their contents.
   */
  @NonNull
  public final TextView tvCookingTime;

  @NonNull
  public final TextView tvDirections;

  @NonNull
  public final TextView tvFat;

  @NonNull
  public final TextView tvFiber;

  @NonNull
  public final TextView tvIron;

  @NonNull
  public final TextView tvMonoFat;

  @NonNull
  public final TextView tvPolyFat;

  @NonNull
  public final TextView tvPotassium;

  @NonNull
  public final TextView tvPrepTime;

  @NonNull
  public final TextView tvProtein;

  @NonNull
  public final TextView tvRecipeName;

  @NonNull
  public final TextView tvSaturatedFat;

  @NonNull
  public final TextView tvServings;

  @NonNull
  public final TextView tvServingSize;

  @NonNull
  public final TextView tvSodium;

  @NonNull
  public final TextView tvSugar;

  @NonNull
  public final TextView tvTransFat;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVitaminA;

  @NonNull
  public final TextView tvVitaminC;

  /**
   * Parameters follow the same order as bind's lookups and final call; since most are TextView, a
   * mismatch still compiles, so adding a view means changing the field list, this signature,
   * bind's lookups and that call together.
   */
  private ActivityNewRecipeDetailBinding(@NonNull NestedScrollView rootView, @NonNull ImageView
      ivRecipeImage, @NonNull RecyclerView rvIngredients, @NonNull TextView tvCalcium, @NonNull
      TextView tvCalories, @NonNull TextView tvCarbs, @NonNull TextView tvCholesterol, @NonNull
      TextView tvCookingTime, @NonNull TextView tvDirections, @NonNull TextView tvFat, @NonNull
      TextView tvFiber, @NonNull TextView tvIron, @NonNull TextView tvMonoFat, @NonNull TextView
      tvPolyFat, @NonNull TextView tvPotassium, @NonNull TextView tvPrepTime, @NonNull TextView
      tvProtein, @NonNull TextView tvRecipeName, @NonNull TextView tvSaturatedFat, @NonNull TextView
      tvServings, @NonNull TextView tvServingSize, @NonNull TextView tvSodium, @NonNull TextView
      tvSugar, @NonNull TextView tvTransFat, @NonNull TextView tvType, @NonNull TextView tvVitaminA,
      @NonNull TextView tvVitaminC) {
    this.rootView = rootView;
    this.ivRecipeImage = ivRecipeImage;
    this.rvIngredients = rvIngredients;
    this.tvCalcium = tvCalcium;
    this.tvCalories = tvCalories;
    this.tvCarbs = tvCarbs;
    this.tvCholesterol = tvCholesterol;
    this.tvCookingTime = tvCookingTime;
    this.tvDirections = tvDirections;
    this.tvFat = tvFat;
    this.tvFiber = tvFiber;
    this.tvIron = tvIron;
    this.tvMonoFat = tvMonoFat;
    this.tvPolyFat = tvPolyFat;
    this.tvPotassium = tvPotassium;
    this.tvPrepTime = tvPrepTime;
    this.tvProtein = tvProtein;
    this.tvRecipeName = tvRecipeName;
    this.tvSaturatedFat = tvSaturatedFat;
    this.tvServings = tvServings;
    this.tvServingSize = tvServingSize;
    this.tvSodium = tvSodium;
    this.tvSugar = tvSugar;
    this.tvTransFat = tvTransFat;
    this.tvType = tvType;
    this.tvVitaminA = tvVitaminA;
    this.tvVitaminC = tvVitaminC;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView on each call; it is the view to place on screen or in a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityNewRecipeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout params come from no
    // container and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRecipeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but attach false, then adds the view only when asked;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_new_recipe_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRecipeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // For example, if tvFat were absent, the break runs right after its lookup with id equal to
    // R.id.tvFat, skipping the seventeen lookups after it and the constructor call.
    missingId: {
      id = R.id.ivRecipeImage;
      ImageView ivRecipeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeImage == null) {
        break missingId;
      }

      id = R.id.rvIngredients;
      RecyclerView rvIngredients = ViewBindings.findChildViewById(rootView, id);
      if (rvIngredients == null) {
        break missingId;
      }

      // Each lookup below repeats this pattern, setting id before searching, so the throw after
      // the block can report which lookup stopped it.
      id = R.id.tvCalcium;
      TextView tvCalcium = ViewBindings.findChildViewById(rootView, id);
      if (tvCalcium == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tvCarbs;
      TextView tvCarbs = ViewBindings.findChildViewById(rootView, id);
      if (tvCarbs == null) {
        break missingId;
      }

      id = R.id.tvCholesterol;
      TextView tvCholesterol = ViewBindings.findChildViewById(rootView, id);
      if (tvCholesterol == null) {
        break missingId;
      }

      id = R.id.tvCookingTime;
      TextView tvCookingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCookingTime == null) {
        break missingId;
      }

      id = R.id.tvDirections;
      TextView tvDirections = ViewBindings.findChildViewById(rootView, id);
      if (tvDirections == null) {
        break missingId;
      }

      id = R.id.tvFat;
      TextView tvFat = ViewBindings.findChildViewById(rootView, id);
      if (tvFat == null) {
        break missingId;
      }

      id = R.id.tvFiber;
      TextView tvFiber = ViewBindings.findChildViewById(rootView, id);
      if (tvFiber == null) {
        break missingId;
      }

      id = R.id.tvIron;
      TextView tvIron = ViewBindings.findChildViewById(rootView, id);
      if (tvIron == null) {
        break missingId;
      }

      id = R.id.tvMonoFat;
      TextView tvMonoFat = ViewBindings.findChildViewById(rootView, id);
      if (tvMonoFat == null) {
        break missingId;
      }

      id = R.id.tvPolyFat;
      TextView tvPolyFat = ViewBindings.findChildViewById(rootView, id);
      if (tvPolyFat == null) {
        break missingId;
      }

      id = R.id.tvPotassium;
      TextView tvPotassium = ViewBindings.findChildViewById(rootView, id);
      if (tvPotassium == null) {
        break missingId;
      }

      id = R.id.tvPrepTime;
      TextView tvPrepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepTime == null) {
        break missingId;
      }

      id = R.id.tvProtein;
      TextView tvProtein = ViewBindings.findChildViewById(rootView, id);
      if (tvProtein == null) {
        break missingId;
      }

      id = R.id.tvRecipeName;
      TextView tvRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeName == null) {
        break missingId;
      }

      id = R.id.tvSaturatedFat;
      TextView tvSaturatedFat = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturatedFat == null) {
        break missingId;
      }

      // tvServings and tvServingSize are two distinct ids; the layout needs a TextView under each
      // for bind to succeed.
      id = R.id.tvServings;
      TextView tvServings = ViewBindings.findChildViewById(rootView, id);
      if (tvServings == null) {
        break missingId;
      }

      id = R.id.tvServingSize;
      TextView tvServingSize = ViewBindings.findChildViewById(rootView, id);
      if (tvServingSize == null) {
        break missingId;
      }

      id = R.id.tvSodium;
      TextView tvSodium = ViewBindings.findChildViewById(rootView, id);
      if (tvSodium == null) {
        break missingId;
      }

      id = R.id.tvSugar;
      TextView tvSugar = ViewBindings.findChildViewById(rootView, id);
      if (tvSugar == null) {
        break missingId;
      }

      id = R.id.tvTransFat;
      TextView tvTransFat = ViewBindings.findChildViewById(rootView, id);
      if (tvTransFat == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvVitaminA;
      TextView tvVitaminA = ViewBindings.findChildViewById(rootView, id);
      if (tvVitaminA == null) {
        break missingId;
      }

      // Last check: reaching the return below means all twenty-six lookups found their view.
      id = R.id.tvVitaminC;
      TextView tvVitaminC = ViewBindings.findChildViewById(rootView, id);
      if (tvVitaminC == null) {
        break missingId;
      }

      // Casts rootView to NestedScrollView; handing bind a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityNewRecipeDetailBinding((NestedScrollView) rootView, ivRecipeImage,
          rvIngredients, tvCalcium, tvCalories, tvCarbs, tvCholesterol, tvCookingTime, tvDirections,
          tvFat, tvFiber, tvIron, tvMonoFat, tvPolyFat, tvPotassium, tvPrepTime, tvProtein,
          tvRecipeName, tvSaturatedFat, tvServings, tvServingSize, tvSodium, tvSugar, tvTransFat,
          tvType, tvVitaminA, tvVitaminC);
    }
    // Reached only through a break, so id holds the first absent view's id; its resource name
    // becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
