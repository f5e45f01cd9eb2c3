/*
 * Times nested interceptors as a tree: push opens a child under the current node and makes it
 * current, and pop, closeUntil or popAll close nodes by stamping endTime and moving up to the
 * parent. getNodes flattens the tree in preorder, computes each node's own cost and caches the
 * list, which describe and getCosts read. Pushes and pops after the first getNodes are not
 * reflected in that list.
 */
package netstat;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import okhttp3.Interceptor;

public class InterceptorTree {
    public static class Node {
        public Interceptor value;
        public long startTime;
        public long endTime;
        public List<Node> children = new ArrayList<>();
        public Node parent;
        /**
         * Filled only by getNodes; a node still open has endTime 0 and so a negative cost, which
         * describe and getCosts skip.
         */
        public long cost;
    }

    public Node current;
    public Node root;
    public List<Node> nodes;


    /**
     * Closes open nodes until the given interceptor's node is the current one.
     */
    public void closeUntil(Interceptor interceptor){
        // Matching is by identity; if the interceptor is not an open ancestor, every node is
        // closed and current ends up null.
        while(current != null && current.value != interceptor){
            current.endTime = SystemClock.uptimeMillis();
            current = current.parent;
        }
    }

    public String describe() {
        StringBuilder ids = new StringBuilder();
        List<Node> nodes = this.getNodes();
        for (Node node : nodes) {
            if(node.cost < 0){
                continue;
            }
            // Produces entries like "a.B:30,c.D:5"; the trailing comma is removed below.
            ids.append(node.value.getClass().getName()).append(":").append(node.cost)
                    .append(",");
        }
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
        }

        return ids.toString();
    }

    public void pop(){
        // Requires an open node: with current null this throws NullPointerException.
        current.endTime = SystemClock.uptimeMillis();
        current = current.parent;
    }

    public Node getRoot(){
        return this.root;
    }

    public Node getCurrent(){
        return this.current;
    }

    /**
     * Flattens the tree depth-first; each node's cost is its own time without its children's.
     */
    public List<Node> getNodes(){
        if(nodes != null){
            return nodes;
        }

        List<Node> array = new ArrayList<>();

        if(root != null) {
            Stack<Node> stack = new Stack<>();
            stack.push(root);

            while (!stack.isEmpty()) {
                Node node = stack.pop();
                if(node != null) {
                    array.add(node);
                    node.cost = node.endTime - node.startTime;
                    // Children are pushed last-first so they pop in insertion order; for example a
                    // node 0..100 with children 10..30 and 40..90 costs 100-20-50=30.
                    for (int i = node.children.size() - 1; i >= 0; i--) {
                        Node childNode = node.children.get(i);
                        node.cost = node.cost - (childNode.endTime - childNode.startTime);
                        stack.push(childNode);
                    }
                }
            }

        }
        nodes = array;
        return nodes;
    }

    public Map<String, Long> getCosts() {
        Map<String, Long> map = new HashMap<>();

        List<Node> nodes = this.getNodes();

        for (Node node : nodes) {
            if(node.cost >= 0) {
                // Nodes of the same interceptor class share a key, so the one later in preorder
                // wins.
                map.put(node.value.getClass().getName(), node.cost);
            }
        }

        return map;
    }

    public void push(Interceptor value) {
        Node node = new Node();
        node.value = value;
        node.startTime = SystemClock.uptimeMillis();

        // Once popAll has left current null, the next push starts a new root.
        if(current == null){
            current = node;
            root = node;
        } else {
            current.children.add(node);
            node.parent = current;
            current = node;
        }
    }

    public void popAll() {
        while (current != null) {
            current.endTime = SystemClock.uptimeMillis();
            current = current.parent;
        }
    }
}
