/*
 * Each public method starts its request at once and returns a new LiveData that load fills a
 * single time, so callers must observe the returned object. No field keeps it, and calling again
 * sends another request.
 */
package com.evberio.fitsw.viewmodel.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.credentials
import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.recipes.NewRecipe
import com.evberio.fitsw.model.revamped.recipes.NewRecipeItem
import com.evberio.fitsw.network.NetworkService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads recipes from the server. Each result arrives as LiveData; null means the request failed.
 */
class RecipesViewModel : ViewModel() {
    private val disposables = CompositeDisposable()

    fun getMyRecipes(user: User?): LiveData<List<NewRecipeItem>?> =
        load(NetworkService.getInstance().getMyRecipes(user.credentials())) { it?.recipes }

    fun getCatalogRecipes(user: User?): LiveData<List<NewRecipeItem>?> =
        load(NetworkService.getInstance().getCatalogRecipes(user.credentials())) { it?.recipes }

    fun getCatalogRecipe(user: User?, recipeId: String): LiveData<NewRecipe?>? =
        load(NetworkService.getInstance().getRecipe(user.credentials(), recipeId)) { it?.recipe }

    /**
     * result picks the wanted part of data; it is also called with null data, so the lambdas
     * passed to it use safe calls.
     */
    private fun <T, R> load(request: Single<ApiResponse<T>>, result: (T?) -> R?): LiveData<R?> {
        // Posts null on error, on a success other than "1", and when data or its picked part is
        // null, so null alone can't tell these cases apart.
        val data = MutableLiveData<R?>()
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> data.value = if (response.success == "1") result(response.data) else null },
                    { data.value = null }
                )
        )
        return data
    }

    override fun onCleared() {
        // Disposes running requests so none posts after clearing.
        disposables.clear()
    }
}
