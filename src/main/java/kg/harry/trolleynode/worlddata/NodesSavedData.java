/*
 * Keeps a per-world graph of catenary nodes, grouped into 64×64-block cells. Each cell is stored
 * in a map under its packed cell coordinates. Each node stores its own position plus up to two
 * outgoing links (next and branch) and two incoming links (prev and prev branch). tryAdd and
 * tryDelete update the links on both endpoints together, create or drop nodes and cell lists, and
 * mark the data dirty so the world save writes it. The NBT read and write methods convert the map
 * to and from a list of key/list compounds. get(World) fetches the instance from the world's map
 * storage, or registers a new one.
 */
package kg.harry.trolleynode.worlddata;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.util.ArrayList;
import java.util.List;

import kg.harry.trolleynode.util.Logger;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.util.Constants;

public class NodesSavedData extends WorldSavedData
{
	private static final String DATA_NAME = "trolleynode_NodeData";
	/**
	 * Cell width used by calcChunkNum; it groups more blocks than a vanilla 16-block chunk, so one
	 * list can hold nodes from several vanilla chunks.
	 */
	public static final int CHUNK_SIZE = 64; // blocks
	private static final String CHUNK_KEY_STRING = "ChunkKey";
	private static final String ADJ_LIST_KEY_STRING = "AdjList";
	private static final String MAP_KEY_STRING = "MapTagList";
	/**
	 * Maps a packed cell key to the nodes whose own X/Z fall in that cell; a key with no entry
	 * means the cell has no nodes.
	 */
	private Long2ObjectOpenHashMap<ArrayList<CatenaryNode>> nodeData;
	
	public Long2ObjectOpenHashMap<ArrayList<CatenaryNode>> getData()
	{
		return this.nodeData;
	}
	
	public void setData(Long2ObjectOpenHashMap<ArrayList<CatenaryNode>> data)
	{
		this.nodeData = data;
	}
	
    /**
     * Returns null for a cell with no entry, so callers can tell "no nodes here" from an empty
     * list.
     */
    public ArrayList<CatenaryNode> tryGetList(int worldX, int worldZ)
    {
    	long key = calcKeyFromWorldPos(worldX, worldZ);
    	
    	if(!this.nodeData.containsKey(key))
    	{
    		return null;
    	}
    	
    	return getDataSync(key);
    }
	
	/**
	 * Reads under this instance's monitor; every other lookup in the class goes through here.
	 */
	public synchronized ArrayList<CatenaryNode> getDataSync(long key)
	{
		return this.nodeData.get(key);
	}
    
	public NodesSavedData()
	{
		super(DATA_NAME);
		this.nodeData = new Long2ObjectOpenHashMap<ArrayList<CatenaryNode>>(); 
	}
	
	/**
	 * MapStorage creates instances through this String constructor when it loads saved data, so it
	 * must stay.
	 */
	public NodesSavedData(String name)
	{
		super(name);
		this.nodeData = new Long2ObjectOpenHashMap<ArrayList<CatenaryNode>>();
	}
	
	@Override
	public void func_76184_a(NBTTagCompound nbt)
	{
		System.out.println("Loading node data from NB...");
		
		NBTTagList keyValPairs = nbt.func_150295_c(MAP_KEY_STRING, Constants.NBT.TAG_COMPOUND);
		
		for(int i = 0; i < keyValPairs.func_74745_c(); i++)
		{
			NBTTagCompound pair = keyValPairs.func_150305_b(i);
			
			// The key is the packed cell coordinate written by the save method; it is not
			// recomputed from node positions.
			long chunkKey = pair.func_74763_f(CHUNK_KEY_STRING);
			
			NBTTagList nodeTagList = pair.func_150295_c(ADJ_LIST_KEY_STRING, Constants.NBT.TAG_COMPOUND);
			
			ArrayList<CatenaryNode> adjList = new ArrayList<CatenaryNode>();
			
			for(int j = 0; j < nodeTagList.func_74745_c(); j++)
			{
				NBTTagCompound nodeNBT = nodeTagList.func_150305_b(j);
				
				CatenaryNode node = CatenaryNode.deserializeFromNBT(nodeNBT);
				
				adjList.add(node);
			}
			
			this.nodeData.put(chunkKey, adjList);
		}
	}
	
	public NBTTagCompound func_189551_b(NBTTagCompound compound)
	{
		System.out.println("Writing node data to NBT...");
		
		NBTTagList keyValPairs = new NBTTagList();
		
		// Each map entry becomes one compound with the cell key and its node list, matching the
		// layout the load method expects.
		ObjectIterator<Long2ObjectMap.Entry<ArrayList<CatenaryNode>>> iterator = this.nodeData.long2ObjectEntrySet().iterator();
		
		while(iterator.hasNext())
		{
			Long2ObjectMap.Entry<ArrayList<CatenaryNode>> entry = iterator.next();
			
			long chunkKey = entry.getLongKey();
			ArrayList<CatenaryNode> adjList = entry.getValue();
			
			NBTTagList nodeTagList = new NBTTagList();
			for(CatenaryNode node : adjList)
			{
				NBTTagCompound nodeNBT = CatenaryNode.serializeToNBT(new NBTTagCompound(), node);
				
				nodeTagList.func_74742_a(nodeNBT);
			}
			
			NBTTagCompound pair = new NBTTagCompound();
			
			pair.func_74772_a(CHUNK_KEY_STRING, chunkKey);
			pair.func_74782_a(ADJ_LIST_KEY_STRING, nodeTagList);
			
			keyValPairs.func_74742_a(pair);
		}
		
		compound.func_74782_a(MAP_KEY_STRING, keyValPairs);
		
		return compound;
	}
	
	public static NodesSavedData get(World world)
	{
		// One shared instance per world's map storage, looked up by DATA_NAME; every call for that
		// world returns the same object.
		MapStorage storage = world.func_175693_T();
		NodesSavedData instance = (NodesSavedData) storage.func_75742_a(NodesSavedData.class, DATA_NAME);
		
		if(instance == null)
		{
			instance = new NodesSavedData();
			// Registering the new instance makes later calls return it and lets the storage save
			// it.
			storage.func_75745_a(DATA_NAME, instance);
		}
		return instance;
	}

	/**
	 * Links posBegin to posEnd as a directed edge, creating whichever endpoint nodes are missing,
	 * and reports the outcome.
	 */
	public DataAddResultEnum tryAdd(BlockPos posBegin, BlockPos posEnd)
	{		
		long keyBegin = calcKeyFromWorldPos(posBegin.func_177958_n(), posBegin.func_177952_p());
        long keyEnd = calcKeyFromWorldPos(posEnd.func_177958_n(), posEnd.func_177952_p());
        
		boolean bpequal = (posBegin.func_177958_n() == posEnd.func_177958_n())
				&& (posBegin.func_177956_o() == posEnd.func_177956_o())
				&& (posBegin.func_177952_p() == posEnd.func_177952_p());
		if(bpequal)
			return DataAddResultEnum.CANCELLED;
		
		boolean bpequalXZ = (posBegin.func_177958_n() == posEnd.func_177958_n())
				&& (posBegin.func_177952_p() == posEnd.func_177952_p());
		if(bpequalXZ)
		{
			//vertical connections are not supported
			return DataAddResultEnum.FAILED_TO_ADD_NEW;
		}
		
		// Empty lists are created for both cells before dispatch because addNewNodes fetches them
		// with getDataSync and adds to them without a null check.
		if(!this.nodeData.containsKey(keyBegin))
			this.nodeData.put(keyBegin, new ArrayList<CatenaryNode>());
		if(!this.nodeData.containsKey(keyEnd))
			this.nodeData.put(keyEnd, new ArrayList<CatenaryNode>());
		
		CatenaryNode beginNode = tryFindByCoords(posBegin);
		CatenaryNode endNode = tryFindByCoords(posEnd);
		// The four cases: neither node exists (both created), only end exists (new source feeding
		// it), only begin exists (new node hanging off it), both exist (link them).
		if(beginNode == null)
		{
			if(endNode == null)
			{
				addNewNodes(posBegin, posEnd);
				return DataAddResultEnum.ADDED_NEW;
			}
			else
			{
				return tryAddNewSource(posBegin, posEnd, endNode);
			}
		}
		else
		{
			if(endNode == null)
			{
				return tryAddNewBranch(posBegin, posEnd, beginNode);
			}
			else
			{
				return tryAddNewBranchToExistingNodes(posBegin, posEnd, beginNode, endNode);
			}
		}
	}

	/**
	 * Both nodes already exist, so only their link slots change and no node is added.
	 */
	private DataAddResultEnum tryAddNewBranchToExistingNodes(BlockPos posBegin,
			BlockPos posEnd, CatenaryNode beginNode, CatenaryNode endNode)
	{
		if(!(beginNode.hasFreeNextBranch()))
		{
			return DataAddResultEnum.FAILED_TO_ADD_BRANCH;
		}
		if(!(endNode.hasFreePrevBranch()))
		{
			return DataAddResultEnum.FAILED_TO_ADD_PREV;
		}
		
		// The edge is rejected if it already exists in either direction, so A→B is refused when
		// B→A is recorded.
		if(beginNode.hasAmongNextBranches(posEnd) || endNode.hasAmongPrevBranches(posBegin))
		{
			return DataAddResultEnum.FAILED_ALREADY_EXIST;
		}
		
		if(beginNode.hasAmongPrevBranches(posEnd) || endNode.hasAmongNextBranches(posBegin))
		{
			return DataAddResultEnum.FAILED_ALREADY_EXIST;
		}
		
		boolean isBeginNodesNextFree = !beginNode.doesNextExist();
		boolean isEndNodesPrevFree = !endNode.doesPrevExist();
		
		// Begin fills its main next slot before its branch slot; end fills prev before prev
		// branch. The capacity checks above guarantee some slot is free on each side.
		if(isBeginNodesNextFree)
		{
			beginNode.setNext(posEnd);
			
			if(isEndNodesPrevFree)
				endNode.setPrev(posBegin);
			else
				endNode.setPrevBranch(posBegin);
		}
		else
		{
			beginNode.setBranch(posEnd);
			
			if(isEndNodesPrevFree)
				endNode.setPrev(posBegin);
			else
				endNode.setPrevBranch(posBegin);
		}
		
		this.func_76186_a(true);
		return DataAddResultEnum.ADDED_NEW;
	}

	/**
	 * The new end node gets begin as its prev. On begin, the first free outgoing slot is used:
	 * next first, then branch.
	 */
	private DataAddResultEnum tryAddNewBranch(BlockPos posBegin,
			BlockPos posEnd, CatenaryNode beginNode)
	{
		if(!beginNode.doesNextExist())
		{
			beginNode.setNext(posEnd);
			addNode(posEnd, posBegin, null, null, null);
			this.func_76186_a(true);
			return DataAddResultEnum.ADDED_NEW;
		}
		else
		{
			if(!beginNode.doesNextBranchExist())
			{
				beginNode.setBranch(posEnd); //setNextBranch
				addNode(posEnd, posBegin, null, null, null);
				this.func_76186_a(true);
				return DataAddResultEnum.ADDED_NEW; //new branch created, new add success
			}
			else
			{
				return DataAddResultEnum.FAILED_TO_ADD_BRANCH;
			}
		}
	}

	/**
	 * Mirror of tryAddNewBranch for incoming links. The existing end node takes posBegin as prev
	 * if empty, else as prev branch, and the new begin node points to it through next.
	 */
	private DataAddResultEnum tryAddNewSource(BlockPos posBegin, BlockPos posEnd,
			CatenaryNode endNode)
	{
		int[] prev = endNode.getPrev();
		int[] prevBr = endNode.getPrevBranch();
		if(prev == null)
		{
			endNode.setPrev(posBegin);
			addNode(posBegin, null, null, posEnd, null);
			this.func_76186_a(true);
			return DataAddResultEnum.ADDED_NEW;
		}
		else
		{
			if(prevBr == null)
			{
				endNode.setPrevBranch(posBegin);
				addNode(posBegin, null, null, posEnd, null);
				this.func_76186_a(true);
				return DataAddResultEnum.ADDED_NEW;
			}
			else
			{
				return DataAddResultEnum.FAILED_TO_ADD_PREV;
			}
		}
	}

	/**
	 * Creates the cell list on demand, since callers such as tryAddNewSource do not pre-create it.
	 */
	private void addNode(BlockPos own, BlockPos prev, BlockPos prevBranch, BlockPos next, BlockPos nextBranch)
	{
		long key = calcKeyFromWorldPos(own.func_177958_n(), own.func_177952_p());
		if(!this.nodeData.containsKey(key))
			this.nodeData.put(key, new ArrayList<CatenaryNode>());
		
		ArrayList<CatenaryNode> list = getDataSync(key);
		list.add(new CatenaryNode(own, prev, prevBranch, next, nextBranch));
	}

	/**
	 * Adds a fresh two-node chain begin→end. It relies on tryAdd having already created both cell
	 * lists.
	 */
	private void addNewNodes(BlockPos posBegin, BlockPos posEnd)
	{
		long keyFirst = calcKeyFromWorldPos(posBegin.func_177958_n(), posBegin.func_177952_p());
		long keyLast = calcKeyFromWorldPos(posEnd.func_177958_n(), posEnd.func_177952_p());
		
		
		getDataSync(keyFirst).add(new CatenaryNode(posBegin,
				null, null,
				posEnd, null));
		
		getDataSync(keyLast).add(new CatenaryNode(posEnd,
				posBegin, null,
				null, null));
		
		this.func_76186_a(true);
	}
	
	/**
	 * Linear scan of the cell list; returns the first matching node and its index within that
	 * list, or null.
	 */
	public NodeIndexTuple tryFindNodeIndexTupleByCoords(BlockPos pos)
    {
		long chunkKey = calcKeyFromWorldPos(pos.func_177958_n(), pos.func_177952_p());
    	
    	if(!this.nodeData.containsKey(chunkKey))
    	{
    		return null;
    	}
    	
    	List<CatenaryNode> list = getDataSync(chunkKey);
    	
    	for(int i = 0; i < list.size(); i++)
        {
            if(list.get(i).compareOwn(pos))
            {
                return new NodeIndexTuple(list.get(i), i);
            }
        }
    	
    	return null;
    }
	
    public CatenaryNode tryFindByCoords(BlockPos pos)
    {
    	long chunkKey = calcKeyFromWorldPos(pos.func_177958_n(), pos.func_177952_p());
    	
    	if(!this.nodeData.containsKey(chunkKey))
    	{
    		return null;
    	}
    	
    	List<CatenaryNode> list = getDataSync(chunkKey);
    	
        for(CatenaryNode node : list)
        {
            if(node.compareOwn(pos))
            {
                return node;
            }
        }
        
        return null;
    }
    
    /**
     * Maps block X/Z to cell numbers. Positive values use plain integer division, while zero and
     * negatives subtract one after division. For example, x=100 gives 1, x=-10 gives 0-1=-1, and
     * x=0 also gives -1.
     */
    public static int[] calcChunkNum(int xWorld, int zWorld)
    {
    	int chunkX;
    	if(xWorld > 0)
        	chunkX = xWorld/CHUNK_SIZE;
        else
        	chunkX = xWorld/CHUNK_SIZE - 1;
    	
    	int chunkZ;
    	if(zWorld > 0)
        	chunkZ = zWorld/CHUNK_SIZE;
        else
        	chunkZ = zWorld/CHUNK_SIZE - 1;
    	
    	return new int[] {chunkX, chunkZ};
    }
    
    /**
     * Nodes that share a cell share a key; tryAdd and tryDelete compare these keys to tell whether
     * two positions fall in the same cell.
     */
    public static long calcKeyFromWorldPos(int xWorld, int zWorld)
    {
    	int[] chunkCoords = calcChunkNum(xWorld, zWorld);
    	return pack64(chunkCoords[0], chunkCoords[1]);
    }
    
	////////////////////////////////////////////////////////////////////////////////
	//pack/unpack 64 bit long to pair of int
	////////////////////////////////////////////////////////////////////////////////
	public static int[] unpack64(long packedValue)
	{
	    int a = (int) (packedValue >>> 32);
		int b = (int) packedValue;
		return new int[]{a, b};
	}
	/**
	 * a fills the high 32 bits. b is masked to its low 32 bits so a negative b cannot sign-extend
	 * over a; for example pack64(1, -1) gives 0x00000001FFFFFFFF, and unpack64 returns {1, -1}.
	 */
	public static long pack64(int a, int b)
	{
	    return ((long)a << 32) | (b & 0xFFFFFFFFL);
	}
	
	/**
	 * Swaps the node's next and branch targets. Returns without change when its branch slot
	 * reports free, so a lone next link is not moved into the branch slot.
	 */
	public void TrySwapBranches(BlockPos pos)
	{
		CatenaryNode node = tryFindByCoords(pos);
		if(node.hasFreeNextBranch()) return;
		
		int[] br = node.getBranch();
		int[] next = node.getNext();
		node.setBranch(new BlockPos(next[0], next[1], next[2]));
		node.setNext(new BlockPos(br[0], br[1], br[2]));
	}

	/**
	 * Swaps unconditionally and marks dirty, so the caller must pass a node whose branch and next
	 * both hold coordinates.
	 */
	public void TrySwapBranches(CatenaryNode node)
	{
		int[] br = node.getBranch();
		int[] next = node.getNext();
		node.setBranch(new BlockPos(next[0], next[1], next[2]));
		node.setNext(new BlockPos(br[0], br[1], br[2]));
		this.func_76186_a(true);
	}

	/**
	 * Removes the link between two positions from both nodes, then removes any node left with no
	 * links, and reports the outcome.
	 */
	public DataDelResultEnum tryDelete(BlockPos posBegin, BlockPos posEnd)
	{
		long keyBegin = calcKeyFromWorldPos(posBegin.func_177958_n(), posBegin.func_177952_p());
        long keyEnd = calcKeyFromWorldPos(posEnd.func_177958_n(), posEnd.func_177952_p());
        
        NodeIndexTuple nodeTupleBegin = tryFindNodeIndexTupleByCoords(posBegin);
        NodeIndexTuple nodeTupleEnd = tryFindNodeIndexTupleByCoords(posEnd);
        
        // Both endpoints must be existing nodes; a missing one means there is nothing to
        // disconnect.
        if(nodeTupleBegin == null || nodeTupleEnd == null)
        	return DataDelResultEnum.FAILED_NO_CONNECTION;
        
        CatenaryNode nodeBegin = nodeTupleBegin.node;
        CatenaryNode nodeEnd = nodeTupleEnd.node;
        
        //index is local to corresponding chunk
        int nodeBeginIndex = nodeTupleBegin.index;
        int nodeEndIndex = nodeTupleEnd.index;
        
		boolean bpequal = (posBegin.func_177958_n() == posEnd.func_177958_n())
				&& (posBegin.func_177956_o() == posEnd.func_177956_o())
				&& (posBegin.func_177952_p() == posEnd.func_177952_p());
		if(bpequal)
			return DataDelResultEnum.CANCELLED;
		
		if(nodeBegin == null)
			return DataDelResultEnum.FAILED_NO_CONNECTION;
		if(nodeEnd == null)
			return DataDelResultEnum.FAILED_NO_CONNECTION;
		
		// Each node reports which of its slots refers to the other position; NONE on one side only
		// still lets the other side be cleared.
		BranchTypeEnum endPosToBeginNodeType = nodeBegin.getTypeByPos(posEnd);
		BranchTypeEnum beginPosToEndNodeType = nodeEnd.getTypeByPos(posBegin);
		
		Logger.log(endPosToBeginNodeType.name());
		Logger.log(beginPosToEndNodeType.name());
				
		if(endPosToBeginNodeType == BranchTypeEnum.NONE && beginPosToEndNodeType == BranchTypeEnum.NONE)
			return DataDelResultEnum.FAILED_NO_CONNECTION;
		
		deleteBranch(nodeBegin, endPosToBeginNodeType);
		deleteBranch(nodeEnd, beginPosToEndNodeType);
		
		// The begin node is removed first by index, so the end index must be adjusted when both
		// nodes are in the same list. For example, begin at index 2 and end at index 5 leaves end
		// at index 4.
		if(!nodeBegin.hasAnyBranches())
		{
			getDataSync(keyBegin).remove(nodeBeginIndex);
			
			//drop the chunk entry once its list is empty
			if(getDataSync(keyBegin).size() == 0)
				this.nodeData.remove(keyBegin);
			
			//removal shifted later indices in the same chunk list
			if((keyBegin == keyEnd) && (nodeBeginIndex < nodeEndIndex))
				nodeEndIndex--;
			
			Logger.log("deleting first");
		}
		
		// Uses the possibly adjusted index; the cell list is fetched again because it may differ
		// from the begin cell's list.
		if(!nodeEnd.hasAnyBranches())
		{
			getDataSync(keyEnd).remove(nodeEndIndex);
			
			Logger.log("deleting second");
			
			//drop the chunk entry once its list is empty
			if(getDataSync(keyEnd).size() == 0)
				this.nodeData.remove(keyEnd);
		}
		
		this.func_76186_a(true);
		return DataDelResultEnum.DELETED;
	}

	/**
	 * Clears one link slot on the node. Clearing a main slot promotes the matching branch into it,
	 * so the main slot stays filled while any link in that direction remains.
	 */
	private static void deleteBranch(
			CatenaryNode node,
			BranchTypeEnum branchType)
	{
		switch (branchType)
		{
			case NEXT:
			{
				// For example, with next=A and branch=B, deleting A leaves next=B and an empty
				// branch. With no branch, next ends empty.
				node.clearNext();
				if(node.doesNextBranchExist())
				{
					int[] nextBr = node.getBranch();
					node.setNext(new BlockPos(nextBr[0], nextBr[1], nextBr[2]));
				}
				
				node.clearBranch();
				
				break;
			}
			case NEXT_BRANCH:
			{
				node.clearBranch();
				
				break;
			}
			case PREV:
			{
				node.clearPrev();
				if(node.doesPrevBranchExist())
				{
					int[] prevBr = node.getPrevBranch();
					node.setPrev(new BlockPos(prevBr[0], prevBr[1], prevBr[2]));
				}
				
				node.clearPrevBranch();
				
				break;
			}
			case PREV_BRANCH:
			{
				node.clearPrevBranch();
				
				break;
			}
			// NONE lands here, so a side that never referenced the other node is left unchanged.
			default:
			{
				break;
			}
		}
		
		return;
	}
	
	/**
	 * Pairs a node with its index in its cell list so tryDelete can remove it by position without
	 * searching again.
	 */
	private class NodeIndexTuple
	{
		public CatenaryNode node;
		public int index;
		
		public NodeIndexTuple(CatenaryNode node, int index)
		{
			this.node = node;
			this.index = index;
		}
	}
}
