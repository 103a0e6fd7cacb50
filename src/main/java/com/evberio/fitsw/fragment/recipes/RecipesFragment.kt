/*
 * Lists recipes for a user in a FatsecretAdapter and opens the detail screen for a tapped one.
 * onViewCreated reads the user and type that newInstance put in the arguments, hides unused
 * controls, and wires the adapter and search watcher. It then calls loadRecipes, which observes
 * the RecipesViewModel LiveData chosen by type and switches between spinner, list and message.
 * Taps come back through onFatsecretItemClicked.
 */
package com.evberio.fitsw.fragment.recipes

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.recipes.DetailNewRecipeActivity
import com.evberio.fitsw.adapter.FatsecretAdapter
import com.evberio.fitsw.databinding.FragmentRecipesBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.revamped.recipes.NewRecipeItem
import com.evberio.fitsw.viewmodel.app.RecipesViewModel

/**
 * One tab of the recipe screen: the trainer's own recipes (type 0) or the recipe catalog (type 1),
 * with a search field that narrows the list by name.
 */
class RecipesFragment : BaseFragment(), FatsecretAdapter.RecipeUpdateListener {
    private lateinit var binding: FragmentRecipesBinding
    private lateinit var adapter: FatsecretAdapter
    /**
     * Stays null when the arguments hold no user; it is passed on unchanged to the view model and
     * to the detail screen.
     */
    private var user: User? = null
    /**
     * Only CATALOG selects the catalog source and the attribution; any other value loads the
     * user's own recipes.
     */
    private var type = MY_RECIPES

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecipesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            user = it.getParcelable("user")
            type = it.getInt("type", MY_RECIPES)
        }
        binding.btnDebug.visibility = View.GONE
        binding.fab.visibility = View.GONE
        binding.tvClientName.visibility = View.GONE
        binding.searchItems.visibility = View.GONE
        binding.fatsecretAttribution.visibility = if (type == CATALOG) View.VISIBLE else View.GONE

        // Starts empty; the observer in loadRecipes supplies the list, and the fragment itself is
        // the click listener.
        adapter = FatsecretAdapter(mutableListOf(), this, true)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        binding.searchRecipe.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit; a null Editable is passed as an empty query.
                adapter.filterRecyclerView(s?.toString() ?: "")
            }
        })
        loadRecipes()
    }

    private fun loadRecipes() {
        // Scoped to this fragment, so two instances, such as one per list type, each get their own
        // view model.
        val viewModel = ViewModelProvider(this).get(RecipesViewModel::class.java)
        binding.recyclerProgress.visibility = View.VISIBLE
        binding.tvAlternateMessage.visibility = View.GONE
        val recipes = if (type == CATALOG) viewModel.getCatalogRecipes(user) else viewModel.getMyRecipes(user)
        // The observer follows the view's lifecycle and is removed with the view. Each emission
        // first hides the spinner and replaces the adapter's list.
        recipes.observe(viewLifecycleOwner) { list ->
            binding.recyclerProgress.visibility = View.GONE
            adapter.updateList(list)
            // null reads as a failed load and shows something_went_wrong; emptyList() shows
            // no_recipes_found; a non-empty list leaves the message as it is.
            if (list.isNullOrEmpty()) {
                binding.tvAlternateMessage.text =
                    getString(if (list == null) R.string.something_went_wrong else R.string.no_recipes_found)
                binding.tvAlternateMessage.visibility = View.VISIBLE
            }
        }
    }

    override fun onFatsecretItemClicked(recipe: NewRecipeItem) {
        startActivity(Intent(requireContext(), DetailNewRecipeActivity::class.java).apply {
            putExtra("user", user)
            // Only the recipe's id travels in the extras, not the item itself.
            putExtra("recipe_id", recipe.recipeId)
        })
    }

    companion object {
        const val MY_RECIPES = 0
        const val CATALOG = 1

        @JvmStatic
        fun newInstance(user: User?, type: Int) = RecipesFragment().apply {
            // Kept in arguments so the values survive the system recreating the fragment.
            arguments = Bundle().apply {
                putParcelable("user", user)
                putInt("type", type)
            }
        }
    }
}
