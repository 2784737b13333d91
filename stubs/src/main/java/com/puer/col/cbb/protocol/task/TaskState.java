/*
 * Stand-in for the collector building block's TaskState (outside code): where a slow background
 * task stands.
 */
package com.puer.col.cbb.protocol.task;

public enum TaskState {
    RUNNING,
    SUCESS,
    FAILURE
}
