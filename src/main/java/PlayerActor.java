/**
 * Holds no state; the constructor takes a GameScreen and ignores it.
 */
final class PlayerActor
{

    
    PlayerActor(GameScreen gamescreen)
    {
    }
}
