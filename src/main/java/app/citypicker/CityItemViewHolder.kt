/*
 * Shows one city's address name in a list row and, when the row is tapped inside an Activity,
 * returns that address to the caller as the activity result and closes the screen.
 */
package app.citypicker

import android.app.Activity
import android.content.Intent
import bl.CityItemBinding
import tl.CityData

class CityItemViewHolder(val binding: CityItemBinding) : CityBaseViewHolder(binding.root) {

    override fun bindItem(itemData: Item?, position: Int) {

        val cityData = itemData?.data as? CityData
        binding.tvCityName.text = cityData?.address?.name
        binding.root.setOnClickListener {
            val context = binding.root.context
            if (context is Activity) {
                val intent = Intent()
                // A null item still finishes with RESULT_OK, carrying a null address extra.
                intent.putExtra("result_city_data", cityData?.address)
                context.setResult(Activity.RESULT_OK, intent)
                context.finish()
            }
        }
    }
}
