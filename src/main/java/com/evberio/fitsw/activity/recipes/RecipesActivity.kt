package com.evberio.fitsw.activity.recipes

import android.os.Bundle
import com.evberio.fitsw.R
import com.evberio.fitsw.activity.base.BaseActivity
import com.evberio.fitsw.fragment.recipes.RecipesFragmentHolder
import com.evberio.fitsw.model.User
import com.evberio.fitsw.utils.PrefManager

/**
 * The app's start screen: the recipe tabs for the user it is given, else the stored one.
 */
class RecipesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.recipes), null)
        if (savedInstanceState == null) {
            val user = intent.getParcelableExtra<User>("user") ?: PrefManager.getInstance(this).getUser()
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, RecipesFragmentHolder.newInstance(user))
                .commit()
        }
    }
}
