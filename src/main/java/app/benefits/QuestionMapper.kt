/*
 * Unwraps a questionnaire API response to the question it carries; RecipeService.getFirstQuestion
 * maps its result through it.
 */
package app.benefits

import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestion
import fr.telrador.benefits.common.model.jalvilia.JalviliaQuestionAPIResponse

class QuestionMapper : (JalviliaQuestionAPIResponse) -> JalviliaQuestion {

    override fun invoke(response: JalviliaQuestionAPIResponse): JalviliaQuestion = response.question
}
