/*
 * Shows recipes in a list, with each row showing a recipe's image, name and nutrition and passing
 * taps to the listener. recipes holds the full set and filteredRecipeList holds what is on screen;
 * bind and getItemCount read only the filtered list. updateList replaces both. filterRecyclerView
 * rebuilds the filtered list from recipes, so it needs recipes to be set first.
 */
package com.evberio.fitsw.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterFatsecretOverviewBinding
import com.evberio.fitsw.model.revamped.recipes.NewRecipeItem
import com.evberio.fitsw.utils.GlideApp

import java.util.Locale

/**
 * filteredRecipeList is empty by default, so nothing shows until updateList or filterRecyclerView
 * fills it, even when recipes is passed in.
 */
class FatsecretAdapter(
    var recipes: List<NewRecipeItem>?,
    val listener: RecipeUpdateListener?,
    val isTrainer: Boolean,
    var filteredRecipeList: MutableList<NewRecipeItem> = mutableListOf()
) :
    BaseAdapter() {
    interface RecipeUpdateListener {
        fun onFatsecretItemClicked(recipe: NewRecipeItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return RecipeViewHolder(
            AdapterFatsecretOverviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class RecipeViewHolder(var binding: AdapterFatsecretOverviewBinding) :
        BaseViewHolder(binding.root) {
        /**
         * The click handler reads this field when tapped, so a recycled row reports the recipe it
         * was last bound to.
         */
        var recipe: NewRecipeItem? = null
        override fun bind(position: Int) {
            recipe = filteredRecipeList[position]
            val recipeNutrition = recipe?.recipeNutrition
            GlideApp.with(itemView.context)
                .load(recipe?.recipeImage)
                .error(R.drawable.no_image_placeholder)
                .into(binding.ivRecipeImage)

            binding.tvRecipeName.text = recipe?.recipeName

            binding.tvValueCal.text = recipeNutrition?.calories

            // Carbohydrate, fat and protein go through the same gram format string, while calories
            // is shown without it.
            binding.tvValueCarb.text = binding.root.context.getString(R.string.gram_placeholder, recipeNutrition?.carbohydrate)

            binding.tvValueFat.text =binding.root.context.getString(R.string.gram_placeholder, recipeNutrition?.fat)

            binding.tvValueProtein.text = binding.root.context.getString(R.string.gram_placeholder, recipeNutrition?.protein)
            binding.cardContentCL.setOnClickListener {
                recipe?.let { listener?.onFatsecretItemClicked(recipe = it) }
            }
            // INVISIBLE hides the delete icon but keeps its space in the layout.
            binding.ivDelete.visibility = View.INVISIBLE
        }

    }

    override fun getItemCount() = filteredRecipeList.size

    /**
     * The same list object becomes recipes and its items are copied into filteredRecipeList. A
     * null list empties the display.
     */
    fun updateList(list: List<NewRecipeItem>?) {
        recipes = list
        filteredRecipeList.clear()
        list?.let { filteredRecipeList.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * The match is a substring test on lowercased names, so "chi" keeps "Chicken Salad". A
     * non-empty query never matches items with a null or empty name.
     */
    fun filterRecyclerView(charText: String) {
        val lowercaseInputText = charText.lowercase(Locale.getDefault()) // Convert the input text to lowercase

        if (lowercaseInputText.isEmpty()) {
            // If the input text is empty, add all recipes back to the filtered list
            filteredRecipeList.clear()
            recipes?.let { filteredRecipeList.addAll(it) }
        } else {
            // If the input text is not empty, filter the recipes based on the query text
            filteredRecipeList.clear() // Clear the filtered list

            // A null recipe list matches nothing.
            for (item in recipes.orEmpty()) {
                val recipeName = item.recipeName
                if (!recipeName.isNullOrEmpty()) {
                    if (recipeName.lowercase(Locale.getDefault())
                            .contains(lowercaseInputText)
                    ) { // Convert the recipe name to lowercase and check if it contains the search text
                        filteredRecipeList.add(item)
                    }
                }
            }
        }
        notifyDataSetChanged()
    }
}
