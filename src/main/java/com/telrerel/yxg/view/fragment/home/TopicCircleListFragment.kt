package com.telrerel.yxg.view.fragment.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrerel.lib_common.view.fragment.BaseFragment
import com.telrerel.yxg.R
import com.telrerel.yxg.databinding.DetailTopicCircleBinding
import com.telrerel.yxg.module.bean.TopicCircleBean
import com.telrerel.yxg.utils.GlideUtils
import com.telrerel.yxg.view.activities.topiccircle.TopicCircleActivity
import com.telrerel.yxg.viewmodel2.TopicCircleViewModel

/**
 * 话题圈分组页: the rooms of one topic group; an empty group id lists every room.
 */
class TopicCircleListFragment : BaseFragment<DetailTopicCircleBinding>() {
    private var groupId: String = ""
    private var viewModel: TopicCircleViewModel? = null
    private var roomAdapter: RoomAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_topic_circle_list
    }

    override fun initView(binding: DetailTopicCircleBinding) {
        groupId = arguments?.getString(GROUP_ID) ?: ""
        val model = ViewModelProvider(this).get(TopicCircleViewModel::class.java)
        viewModel = model
        val adapter = RoomAdapter(requireActivity(), model)
        roomAdapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.statusView.setOnRetryGetDataListener { refreshData() }
        model.topicCircles.observe(viewLifecycleOwner) { rooms -> adapter.replaceData(rooms) }
        refreshData()
    }

    override fun lazyload() {}

    /**
     * Reloads the rooms of this page's group. Before the view exists there is nothing to fill,
     * so the call is skipped; initView loads once the view is made.
     */
    fun refreshData() {
        val model = viewModel ?: return
        model.loadGroupRoomList(groupId, mbind?.statusView)
    }

    private class RoomAdapter(
        private val activity: Activity,
        private val viewModel: TopicCircleViewModel
    ) : RecyclerView.Adapter<RoomViewHolder>() {
        private val rooms = ArrayList<TopicCircleBean>()

        fun replaceData(data: List<TopicCircleBean>?) {
            rooms.clear()
            if (data != null) rooms.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
            val itemView = LayoutInflater.from(activity).inflate(R.layout.item_topic_circle_room, parent, false)
            return RoomViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
            val room = rooms[position]
            holder.nameText.text = room.name
            GlideUtils.loadCircleImage(activity, room.icon_url, holder.iconImage, R.mipmap.ic_error_img_round)
            holder.lockImage.visibility = if (room.access_deny == 1) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                val roomId = room.params?.room_id
                viewModel.recordArticleHistory(room.code, roomId)
                TopicCircleActivity.start(activity, 1, roomId, 30, room.name)
            }
        }

        override fun getItemCount(): Int = rooms.size
    }

    private class RoomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconImage: ImageView = view.findViewById(R.id.icon_img)
        val nameText: TextView = view.findViewById(R.id.name_tv)
        val lockImage: ImageView = view.findViewById(R.id.lock_img)
    }

    companion object {
        private const val GROUP_ID = "group_id"

        fun newInstance(groupId: String?): TopicCircleListFragment {
            val fragment = TopicCircleListFragment()
            val args = Bundle()
            args.putString(GROUP_ID, groupId ?: "")
            fragment.arguments = args
            return fragment
        }

        fun newInstance(groupId: Int): TopicCircleListFragment {
            return newInstance(groupId.toString())
        }
    }
}
