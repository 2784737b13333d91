/*
 * Stand-in for the client framework's RPC DataTable (outside code: the table of values that the
 * equipment-management and topology clients hand to their server side). The parts in the build
 * only pass it through their interfaces.
 */
package com.beldatra.external.dsf.base.rpc;

public class DataTable {
}
