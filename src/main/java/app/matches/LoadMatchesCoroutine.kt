package app.matches

import com.cytanex.ui.allMatchesPage.AllMatchesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block TabSelectedListener launches in the view model's scope: loads the matches of [query].
 */
class LoadMatchesCoroutine(
    private val viewModel: AllMatchesViewModel,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is not used. requestCoroutine runs in the launching coroutine, and invoke returns
     * only when it does.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.requestCoroutine(query)
}
