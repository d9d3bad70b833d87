/*
 * Binds a fixed list of providers to grid cells, each showing the provider icon and a name in the
 * theme's primary color. Holders are inflated in onCreateViewHolder, filled by bind through
 * onBindViewHolder, and a tap on a cell turns the holder's adapter position back into the provider
 * at that index, which is passed to the listener given at construction.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.presentation.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.presentation.util.ImageUtil
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme

/**
 * ExternalAuthProvidersAdapter
 * Adapter to show multiple providers in RecyclerView.
 */
class ExternalAuthProvidersAdapter(
    private val authProviders: List<ExternalAuthProvider>,
    private val clickListener: OnAuthProviderClickListener
) : RecyclerView.Adapter<ExternalAuthProvidersAdapter.ViewHolder>() {

    /**
     * Declared inner so onClick can reach the adapter's onItemClicked and provider list.
     */
    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
            RecyclerView.ViewHolder(inflater.inflate(R.layout.bz_external_auth_provider_item, parent, false)),
            View.OnClickListener {

        private val imageUtil = ImageUtil()
        /**
         * Nullable lookups: a layout without either view still binds, and the matching step is
         * just skipped.
         */
        private val iconView: ImageView? = itemView.findViewById(R.id.authProviderIcon)
        private val nameView: TextView? = itemView.findViewById(R.id.authProviderName)

        init {
            // Color is applied once per holder rather than per bind, since it does not depend on
            // the item.
            nameView?.setTextColor(ZenvitecTheme().getZenvitecColorPrimary(itemView.context))
            itemView.setOnClickListener(this)
        }

        fun bind(externalAuthProvider: ExternalAuthProvider) {
            iconView?.let { imageView ->
                imageUtil.loadImage(externalAuthProvider.iconUrl, imageView)
            }
            nameView?.let {
                // Only the first letter is upper-cased and every space becomes a line break, so
                // "point mall" shows as "Point" over "mall".
                it.text = externalAuthProvider.name.capitalize().replace(' ', '\n')
            }
        }

        override fun onClick(v: View?) {
            onItemClicked(adapterPosition)
        }
    }

    interface OnAuthProviderClickListener {
        fun onClicked(externalAuthProvider: ExternalAuthProvider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(layoutInflater, parent)
    }

    override fun getItemCount() = authProviders.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val authProvider = authProviders[position]
        holder.bind(authProvider)
    }

    fun onItemClicked(position: Int) {
        clickListener.onClicked(authProviders[position])
    }
}
