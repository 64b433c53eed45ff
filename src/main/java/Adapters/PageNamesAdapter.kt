/*
 * Lists each page as two consecutive RecyclerView rows: the page name at an even position, then
 * the token at the next odd position. Positions map back to an index by halving, so the token
 * array must be at least as long as the page list.
 */
package Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixviren.ticketspice.databinding.PageNameItemBinding
import com.ixviren.ticketspice.databinding.PageTokenItemBinding

import java.util.ArrayList

/**
 * Shows each page as a name row followed by a token row; pages and tokens are parallel, so the
 * page at an index is shown with the token at the same index.
 */
class PageNamesAdapter(
    private val context: Context,
    private val pages: ArrayList<String>,
    private val tokens: Array<Long>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val NAME_TYPE = 0
        private const val TOKEN_TYPE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == NAME_TYPE) {
            NameViewHolder(PageNameItemBinding.inflate(inflater, parent, false))
        } else {
            TokenViewHolder(PageTokenItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // Two rows per page, e.g. 3 pages give 6 rows.
        return pages.size * 2
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder relies on this parity to pick the binding, and onBindViewHolder
        // dispatches on the holder type it produced.
        return if (position % 2 == 0) NAME_TYPE else TOKEN_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NameViewHolder -> {
                holder.binding.pageNameTitle.text = "Page Name"
                // Integer halving maps both rows of a page to one index, e.g. positions 4 and 5
                // both to index 2.
                holder.binding.pageNameValue.text = pages[position / 2]
            }
            is TokenViewHolder -> {
                holder.binding.pageTokenTitle.text = "Token"
                holder.binding.pageTokenValue.text = tokens[position / 2].toString()
            }
        }
    }

    class NameViewHolder(val binding: PageNameItemBinding) : RecyclerView.ViewHolder(binding.root)

    class TokenViewHolder(val binding: PageTokenItemBinding) : RecyclerView.ViewHolder(binding.root)
}
