/*
 * Stand-in for the view binding Android's build generates for the city-picker row (missing
 * here): inflates the layout and holds the city-name view.
 */
package bl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.peltelin.driver.R

class CityItemBinding(val root: View) {
    val tvCityName: TextView = root.findViewById(R.id.tv_city_name)

    companion object {
        // With attachToParent true, root is the parent, not the inflated layout root a generated
        // binding keeps.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            CityItemBinding(inflater.inflate(R.layout.city_item, parent, attachToParent))
    }
}
