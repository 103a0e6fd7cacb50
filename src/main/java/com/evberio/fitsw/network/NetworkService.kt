package com.evberio.fitsw.network

import com.evberio.fitsw.model.revamped.ApiResponse
import com.evberio.fitsw.model.revamped.recipes.RecipeHolder
import com.evberio.fitsw.model.revamped.recipes.RecipeListHolder
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The server's API. Every call sends the user's credentials (User.getDataNoArray()) as form fields.
 */
interface NetworkService {
    @FormUrlEncoded
    @POST("recipes/my_recipes")
    fun getMyRecipes(@FieldMap user: Map<String, String>): Single<ApiResponse<RecipeListHolder>>

    @FormUrlEncoded
    @POST("recipes/catalog")
    fun getCatalogRecipes(@FieldMap user: Map<String, String>): Single<ApiResponse<RecipeListHolder>>

    @FormUrlEncoded
    @POST("recipes/detail")
    fun getRecipe(
        @FieldMap user: Map<String, String>,
        @Field("recipe_id") recipeId: String
    ): Single<ApiResponse<RecipeHolder>>

    companion object {
        /** The setting that points the app at its server. */
        const val BASE_URL_PROPERTY = "fitsw.server.url"
        private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

        private var service: NetworkService? = null
        private var serviceUrl: String? = null

        @JvmStatic
        fun getInstance(): NetworkService = synchronized(this) {
            val url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)
            if (service == null || url != serviceUrl) {
                service = Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(NetworkService::class.java)
                serviceUrl = url
            }
            service!!
        }
    }
}
