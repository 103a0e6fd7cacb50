/*
 * Shows two tabbed pages of recipes for one user. newInstance puts the user into the argument
 * bundle, and onViewCreated reads it back and builds the page list. The list goes to the pager
 * adapter, and then the mediator names the tabs. Setup runs only when arguments exist, so without
 * them the pager gets no adapter and shows no pages.
 */
package com.evberio.fitsw.fragment.recipes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.TabsFragmentStateAdapter
import com.evberio.fitsw.databinding.FragmentRecipesTabHolderBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.model.User

class RecipesFragmentHolder : BaseFragment() {

    private var user: User? = null
    private lateinit var binding: FragmentRecipesTabHolderBinding
    private var optionsMenu: Menu? = null
    private val fragments = ArrayList<Fragment>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRecipesTabHolderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: setUpViewPager fills the fragments list that attachTabLayoutMediator
        // passes to the adapter.
        arguments?.let {
            user = it.getParcelable("user")
            setUpViewPager()
            attachTabLayoutMediator()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        optionsMenu = menu
    }

    private fun setUpViewPager() {
        // 0 = my recipes, 1 = recipe catalog
        val myRecipesFragment = RecipesFragment.newInstance(user, 0)
        val recipeCatalogFragment = RecipesFragment.newInstance(user, 1)

        // List order is page order: the mediator below titles position 0 as my recipes and 1 as
        // the catalog, so both must change together. A rebuilt view starts the list again.
        fragments.clear()
        fragments.addAll(arrayListOf(myRecipesFragment, recipeCatalogFragment))
    }

    private fun attachTabLayoutMediator() {
        // The pages are children of this holder, since they use its childFragmentManager and
        // lifecycle.
        val tabsFragmentStateAdapter = TabsFragmentStateAdapter(
            fragments,
            childFragmentManager,
            lifecycle
        )
        binding.pager.adapter = tabsFragmentStateAdapter
        // The pager is left out of the parent's saved view state, so a rebuilt view does not
        // restore the pager's old state.
        binding.pager.isSaveFromParentEnabled = false
        binding.pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {},
        )

        // attach() needs the pager adapter set first, which the line above does. A position other
        // than 0 or 1 would get a tab with no text.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.my_recipes)
                1 -> tab.text = getString(R.string.recipe_catalog)
            }
        }.attach()
    }

    companion object {
        @JvmStatic
        fun newInstance(user: User?): RecipesFragmentHolder {
            val fragment = RecipesFragmentHolder()

            Bundle().apply {
                putParcelable("user", user)
            }.also { fragment.arguments = it }

            return fragment
        }
    }

}
