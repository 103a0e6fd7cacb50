/*
 * Lets the trainer tick which clients belong to the event held by the activity-scoped
 * AddEditWorkoutViewModel, then sends the ticked set to the server. onViewCreated reads the event
 * id from that shared view model and loads the client list with each client's selected flag. It
 * seeds picked from those flags and binds the rows, and the checkbox listeners then edit picked
 * directly. Save posts the whole picked list and pops the back stack only on a success answer of
 * "1". Both requests run on the io scheduler, deliver on the main thread, and stay in disposables
 * until the view is destroyed.
 */
package com.evberio.fitsw.fragment.workout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.evberio.fitsw.R
import com.evberio.fitsw.adapter.BaseAdapter
import com.evberio.fitsw.adapter.viewholder.BaseViewHolder
import com.evberio.fitsw.databinding.AdapterClientItemBinding
import com.evberio.fitsw.databinding.FragmentWorkoutAddClientsBinding
import com.evberio.fitsw.fragment.base.BaseFragment
import com.evberio.fitsw.model.Client
import com.evberio.fitsw.model.User
import com.evberio.fitsw.model.credentials
import com.evberio.fitsw.network.NetworkService
import com.evberio.fitsw.utils.Utils
import com.evberio.fitsw.viewmodel.events.workout.AddEditWorkoutViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Adds more of the trainer's clients to an event (arguments user_detail, client_id of the event's
 * own client, from "event": the event is the one the host editor shows). Save stores the picked
 * clients on the event and goes back to the editor.
 */
class WorkoutAddClientsFragment : BaseFragment() {
    private lateinit var binding: FragmentWorkoutAddClientsBinding
    /**
     * Holds both requests so onDestroyView can dispose them; clear() leaves the container usable
     * again if the view is recreated.
     */
    private val disposables = CompositeDisposable()
    /**
     * Ids of the ticked clients, shared by the adapter's checkbox listeners and save. A set keeps
     * one entry per id however often a box is toggled, and LinkedHashSet keeps first-insertion
     * order, which is the order save sends them in.
     */
    private val picked = LinkedHashSet<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWorkoutAddClientsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nullable; the credentials() extension accepts a null user, so nothing here checks it.
        val user = arguments?.getParcelable<User>("user_detail")
        // Read once from the activity-scoped view model, so this screen works on the editor's
        // current event; if that LiveData has no value yet, eventId is null and is passed on as
        // null.
        val eventId = ViewModelProvider(requireActivity()).get(AddEditWorkoutViewModel::class.java)
            .getEvent().value?.event_id
        // Compared with each client's id so the event's own client is left out of the list.
        val ownClient = arguments?.getString("client_id")
        binding.rvClients.layoutManager = LinearLayoutManager(requireContext())
        // Save stays disabled until the list has loaded, so picked cannot be sent before it has
        // been seeded from the server's selected flags.
        binding.btnSave.isEnabled = false
        disposables.add(NetworkService.getInstance().getClients(user.credentials(), eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                binding.progress.visibility = View.GONE
                // Drops the event's own client; when ownClient is null, only clients whose id is
                // also null are dropped. A null data leaves clients null.
                val clients = response.data?.filter { it.id != ownClient }
                // A failed answer or missing data shows the error text and returns before the
                // adapter is set, so Save stays disabled.
                if (response.success != "1" || clients == null) return@subscribe showMessage(R.string.something_went_wrong)
                // An empty list is not treated as an error: the message shows, but the empty
                // adapter is still set and Save enabled.
                if (clients.isEmpty()) showMessage(R.string.no_clients)
                // Seeds picked from the server's flags, e.g. clients A (selected 1), B (0), C (1)
                // give picked = [A, C], so those boxes start ticked.
                clients.filter { it.selected == 1 }.forEach { picked.add(it.id ?: "") }
                // bind reads picked, so the adapter is set only after seeding.
                binding.rvClients.adapter = ClientsAdapter(clients)
                binding.btnSave.isEnabled = true
            }, {
                binding.progress.visibility = View.GONE
                showMessage(R.string.something_went_wrong)
            }))
        // user and eventId are captured as read at view creation; a later change to the view
        // model's event is not seen by save.
        binding.btnSave.setOnClickListener { save(user, eventId) }
    }

    /**
     * Sends every id in picked, in insertion order, with the event id. The button is disabled
     * first so a second tap cannot send it twice; on success the fragment returns to the editor,
     * otherwise failed() re-enables it.
     */
    private fun save(user: User?, eventId: String?) {
        binding.btnSave.isEnabled = false
        disposables.add(NetworkService.getInstance().setEventClients(user.credentials(), eventId, picked.toList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.success == "1") parentFragmentManager.popBackStack()
                else failed()
            }, { failed() }))
    }

    /**
     * Shared by both failure paths of save: re-enables Save for a retry and reports through a
     * short snackbar rather than the inline message used while loading.
     */
    private fun failed() {
        binding.btnSave.isEnabled = true
        Utils.showSnackbarShort(activity, getString(R.string.something_went_wrong))
    }

    /**
     * Inline message for load results; nothing here hides it again once shown.
     */
    private fun showMessage(message: Int) {
        binding.tvMessage.setText(message)
        binding.tvMessage.visibility = View.VISIBLE
    }

    /**
     * Disposes pending requests first, so no callback touches the binding of a destroyed view.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Rows come from the loaded list, which is not changed afterwards; tick state lives in picked,
     * not in the Client objects.
     */
    private inner class ClientsAdapter(val clients: List<Client>) : BaseAdapter() {
        override fun getItemCount() = clients.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val row = AdapterClientItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : BaseViewHolder(row.root) {
                override fun bind(position: Int) {
                    val id = clients[position].id ?: ""
                    row.tvName.text = clients[position].name
                    // Removed before isChecked is set: a recycled row still carries the listener
                    // of the client it showed before, and setting the box would otherwise add or
                    // remove that other client's id in picked.
                    row.cbSelected.setOnCheckedChangeListener(null)
                    row.cbSelected.isChecked = picked.contains(id)
                    row.cbSelected.setOnCheckedChangeListener { _, checked ->
                        if (checked) picked.add(id) else picked.remove(id)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Only user_detail is put here; without a client_id argument, ownClient is null and only
         * clients with a null id are filtered out.
         */
        @JvmStatic
        fun newInstance(user: User?) = WorkoutAddClientsFragment().apply {
            arguments = Bundle().apply { putParcelable("user_detail", user) }
        }
    }
}
