/*
 * Declares the recipe and question calls under the jalvilia path. Answers are posted to get the
 * next question, recipes are read or refused by id, and the initial questions and the next
 * sequence results are fetched. Recipe ids are Int path values without encoded, so Retrofit
 * escapes their text.
 */
package api

import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionRequest
import fr.telrador.benefits.common.model.jalvilia.JalviliaNextQuestionResponse
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestionAPIResponse
import fr.telrador.benefits.common.model.jalvilia.JalviliaRecipeDetailsResponse
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface JalviliaService {

    /**
     * The answer travels in the body and the reply is the next question; the key
     * POST:jalvilia:questions:respond maps to Appe_05.
     */
    @POST("jalvilia/questions/respond")
    fun postNextQuestion(@Body request: JalviliaNextQuestionRequest): Observable<JalviliaNextQuestionResponse>

    /**
     * The id drops out of the key, leaving GET:jalvilia:recipes, which is Appe_06.
     */
    @GET("jalvilia/recipes/{recipeId}")
    fun getRecipeDetails(@Path("recipeId") recipeId: Int): Observable<JalviliaRecipeDetailsResponse>

    /**
     * The request becomes "jalvilia/?initial=…". Only initial=true resolves to an endpoint code
     * (Appe_04).
     */
    @GET("jalvilia/")
    fun getQuestions(@Query("initial") initial: Boolean): Observable<JalviliaQuestionAPIResponse>

    /**
     * Takes no arguments; the fixed path gives GET:jalvilia:sequences:results:next, which is
     * Appe_07.
     */
    @GET("jalvilia/sequences/results/next")
    fun getNextSequenceResults(): Observable<JalviliaNextQuestionResponse>

    /**
     * The id is dropped from the key, which gives POST:jalvilia:recipes:refuse, or Appe_08.
     */
    @POST("jalvilia/recipes/{recipeId}/refuse")
    fun refuseRecipe(@Path("recipeId") recipeId: Int): Completable
}
