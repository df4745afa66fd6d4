/*
 * Holds a to-do list answer as two lists: the per-state count tiles and the tickets of the current
 * page. Both lists start empty, so readers get an empty list rather than null until the lists are
 * filled or replaced. Summary and Tickets are plain field holders with no logic.
 */
package com.meltavel.sc.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the ticket to-do lists: a count per ticket state (summary) and a page of tickets.
 */
public class TodoTicketWaitEntity {

    public List<Summary> summary = new ArrayList<>();
    public List<Tickets> tickets = new ArrayList<>();

    public List<Summary> getSummary() {
        return summary;
    }

    public List<Tickets> getTickets() {
        return tickets;
    }

    /** A state tile: its name, the state code and how many tickets are in it. */
    public class Summary {
        public String name;
        public String state;
        /**
         * The count is kept as text, so callers must parse it before doing any arithmetic.
         */
        public String count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    /**
     * Static, unlike Summary, so a Tickets can be created without an outer instance.
     */
    public static class Tickets {
        public String ticketId;
        public String ticketState;
        public String ticketCategoryName;
        public String ticketPriorityName;
        public String submitAddress;
        /**
         * submitUserName and submitUserPhone have no getters and are read through the public
         * fields.
         */
        public String submitUserName;
        public String submitUserPhone;
        /**
         * createdTime and bookedDate stay as received text; any date parsing or formatting happens
         * in the caller.
         */
        public String createdTime;
        public String bookedDate;

        public String getTicketId() {
            return ticketId;
        }

        public String getTicketState() {
            return ticketState;
        }

        public String getTicketCategoryName() {
            return ticketCategoryName;
        }

        public String getTicketPriorityName() {
            return ticketPriorityName;
        }

        public String getSubmitAddress() {
            return submitAddress;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getBookedDate() {
            return bookedDate;
        }
    }
}
