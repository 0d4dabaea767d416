/*
 * Turns a team and its TeamMisc into a flat list of rows and binds each to the same item layout,
 * sending taps to an OnUserActionListener. The list is empty until submitTeam is called, and each
 * call rebuilds every row and redraws the whole list. Binding picks the row kind and sets every
 * view in the holder, so a recycled holder carries nothing over from its previous row.
 */
package com.privevan.ui.teams

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.privevan.GlideRequests
import com.privevan.R
import com.privevan.ui.events.data.TeamInfoLight
import com.privevan.user.data.User

/**
 * A team's members (captain first and marked), then its pending invites, then its invite link.
 */
class TeamMembersAdapter(
    private val glide: GlideRequests,
    private val listener: OnUserActionListener
) : RecyclerView.Adapter<TeamMembersAdapter.Holder>() {

    interface OnUserActionListener {
        fun removeInvite(email: String)
        fun showPlayerProfile(userId: Int)
        fun shareLink(link: String)
        fun showMenu(userId: Int)
    }

    /**
     * The three row kinds share one layout and no view type is declared, so any holder can show
     * any kind.
     */
    private sealed class Row {
        data class Member(val user: User, val isCaptain: Boolean) : Row()
        data class Invite(val email: String) : Row()
        data class Link(val link: String) : Row()
    }

    private var rows: List<Row> = emptyList()

    fun submitTeam(team: TeamInfoLight, misc: TeamMisc) {
        // The captain goes first and is filtered out of the users, so a captain also listed among
        // the users appears once. For example, captain 5 with users 3, 5, 7 gives rows 5
        // (captain), 3, 7. The invites follow in their given order, and the link row comes last
        // and only when the link is not empty.
        val members = listOf(team.captain) + team.users.filter { it.id != team.captain.id }
        rows = members.map { Row.Member(it, it.id == team.captain.id) } +
            misc.invites.map { Row.Invite(it) } +
            listOfNotNull(misc.inviteLink.takeIf { it.isNotEmpty() }?.let { Row.Link(it) })
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_team_member, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val name = holder.itemView.findViewById<TextView>(R.id.member_name)
        val badge = holder.itemView.findViewById<TextView>(R.id.member_captain)
        val avatar = holder.itemView.findViewById<ImageView>(R.id.member_avatar)
        val action = holder.itemView.findViewById<ImageView>(R.id.member_action)
        when (val row = rows[position]) {
            is Row.Member -> {
                name.text = listOfNotNull(row.user.name, row.user.surname).joinToString(" ")
                badge.visibility = if (row.isCaptain) View.VISIBLE else View.GONE
                avatar.visibility = View.VISIBLE
                // With no small image the view is first cleared in Glide, so a load started for an
                // earlier row cannot later replace the placeholder.
                row.user.image()?.small?.let { glide.load(it).circleCrop().into(avatar) }
                    ?: avatar.apply { glide.clear(this) }.setImageResource(R.drawable.ic_small_dark_profile)
                action.setImageResource(R.drawable.ic_team_member_menu)
                action.setOnClickListener { listener.showMenu(row.user.id) }
                holder.itemView.setOnClickListener { listener.showPlayerProfile(row.user.id) }
            }
            is Row.Invite -> {
                name.text = row.email
                badge.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the avatar's space in the layout.
                avatar.visibility = View.INVISIBLE
                action.setImageResource(R.drawable.ic_team_remove_invite)
                action.setOnClickListener { listener.removeInvite(row.email) }
                // Cleared so a recycled holder that last showed a member no longer opens that
                // member's profile.
                holder.itemView.setOnClickListener(null)
            }
            is Row.Link -> {
                name.setText(R.string.team_share_invite_link)
                badge.visibility = View.GONE
                avatar.visibility = View.INVISIBLE
                action.setImageResource(R.drawable.ic_team_share)
                action.setOnClickListener { listener.shareLink(row.link) }
                holder.itemView.setOnClickListener { listener.shareLink(row.link) }
            }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
