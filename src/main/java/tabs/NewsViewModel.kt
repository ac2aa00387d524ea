package tabs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The news tab's page to show, by its position in NewsPagerAdapter. */
class NewsViewModel : ViewModel() {
    val tabsLiveData = MutableLiveData<Int>()
}
